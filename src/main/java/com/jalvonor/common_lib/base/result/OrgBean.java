/*
 * Read-only holder for an organisation's name, with no setter.
 */
package com.jalvonor.common_lib.base.result;

/**
 * 组织信息
 */
public class OrgBean {
    private String name;

    public String getName() {
        return name;
    }
}
