/*
 * Nests the address levels: a Province lists City entries, a City lists County entries, a County
 * lists Village entries, and every level inherits name.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * A place of the address tree: province, city, county, village, each with its name.
 */
public class BasePlace implements JsonTag {

    private static final long serialVersionUID = 1L;

    public String name;

    public static class Province extends BasePlace {
        private static final long serialVersionUID = 1L;
        public List<City> citys;
    }

    public static class City extends BasePlace {
        private static final long serialVersionUID = 1L;
        public List<County> countys;
    }

    public static class County extends BasePlace {
        private static final long serialVersionUID = 1L;
        public List<Village> villages;
    }

    /**
     * The leaf level, adding no list of its own.
     */
    public static class Village extends BasePlace {
        private static final long serialVersionUID = 1L;
    }
}
