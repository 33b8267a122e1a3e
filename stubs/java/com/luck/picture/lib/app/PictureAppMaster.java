// Stand-in for PictureSelector's PictureAppMaster (com.luck.picture.lib, not served): holds the app's IApp.
package com.luck.picture.lib.app;

public final class PictureAppMaster {

    private static final PictureAppMaster INSTANCE = new PictureAppMaster();
    private IApp app;

    private PictureAppMaster() {
    }

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }

    public IApp getApp() {
        return app;
    }
}
