// Stand-in for the IM SDK's com.alibaba.mobileim.gingko.model.tribe.YWTribeMember (a group member).
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribeMember {
    private final String userId;

    public YWTribeMember(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
