// Stand-in for the Umeng community SDK's user bean (com.umeng.comm.core.beans.CommUser), which
// cannot be had here: just the fields the app and the sign-in stand-in use.
package com.umeng.comm.core.beans;

public class CommUser {
    public String id;
    public String name;

    public CommUser(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
