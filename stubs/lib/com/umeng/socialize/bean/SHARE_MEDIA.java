// Stand-in for SHARE_MEDIA of the Umeng share SDK (com.umeng.socialize),
// which no package registry serves here. Only the members the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, SINA
}
