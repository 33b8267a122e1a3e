// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMMessageOption (send options).
package cn.leancloud.im.v2;

public class LCIMMessageOption {
    private String pushData;

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }
}
