/*
 * Models a named hospital ranking, its ranked hospitals and each hospital's colored feature tags,
 * all marked JsonTag.
 */
package com.evnotra.ivfassist.entity;

import java.util.Collections;
import java.util.List;

public class DiscoverHospitalRankListBean implements JsonTag {
  public int ranking_id;
  public String ranking_name;
  private List<RankHospital> rankings;

  /**
   * Returns an empty immutable list when rankings is absent, so callers can iterate without a null
   * check; getFeatures does the same for tags.
   */
  public List<RankHospital> getList() {
    return rankings == null ? Collections.emptyList() : rankings;
  }

  public static class RankHospital implements JsonTag {
    public int hosp_id;
    public String hosp_logo;
    public String hosp_name;
    public int rank_pos;
    private List<HospitalFeature> tags;

    public List<HospitalFeature> getFeatures() {
      return tags == null ? Collections.emptyList() : tags;
    }
  }

  public static class HospitalFeature implements JsonTag {
    public String tag_name;
    public String rgb_color_code;
  }
}
