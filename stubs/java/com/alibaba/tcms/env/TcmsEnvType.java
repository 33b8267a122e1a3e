// Stand-in for the IM SDK's com.alibaba.tcms.env.TcmsEnvType (server environments).
package com.alibaba.tcms.env;

public enum TcmsEnvType {
    ONLINE, PRE, TEST
}
