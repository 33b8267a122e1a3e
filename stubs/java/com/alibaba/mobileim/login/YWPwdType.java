// Stand-in for the IM SDK's com.alibaba.mobileim.login.YWPwdType (password kinds).
package com.alibaba.mobileim.login;

public enum YWPwdType {
    pwd, token
}
