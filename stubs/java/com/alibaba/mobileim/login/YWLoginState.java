// Stand-in for the IM SDK's com.alibaba.mobileim.login.YWLoginState (login states).
package com.alibaba.mobileim.login;

public enum YWLoginState {
    idle, logining, success, fail, disconnect
}
