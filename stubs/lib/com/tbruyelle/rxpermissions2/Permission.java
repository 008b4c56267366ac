// Stand-in for Permission of the RxPermissions library (com.tbruyelle.rxpermissions2),
// which no package registry serves here. Only the members the app uses.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
