// Stand-in for the IM SDK's com.alibaba.mobileim.aop.Pointcut (hook point handed to page customizations).
package com.alibaba.mobileim.aop;

public class Pointcut {
}
