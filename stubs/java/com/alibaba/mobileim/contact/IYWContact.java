// Stand-in for the IM SDK's com.alibaba.mobileim.contact.IYWContact (a contact).
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getShowName();

    String getAppKey();
}
