package res;

import com.evnotra.ivfassist.R;

/**
 * Texts of the update download (UpdateService).
 */
public abstract class Strings {

    public static final int download_complete = R.string.download_complete;
    public static final int download_complete_tip_to_install = R.string.download_complete_tip_to_install;
    public static final int download_faild = R.string.download_faild;
    public static final int error_bad_network = R.string.error_bad_network;
    public static final int error_create_faild = R.string.error_create_faild;
    public static final int error_http_404 = R.string.error_http_404;
    public static final int error_sdcard_not_available = R.string.error_sdcard_not_available;
    public static final int error_url_empty = R.string.error_url_empty;
}
