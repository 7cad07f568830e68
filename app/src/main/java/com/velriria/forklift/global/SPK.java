/*
 * Declares only public static final String constants, each a fixed key name; nothing here reads or
 * writes any store. The string value, not the field name, is what acts as the key, so renaming a
 * field is harmless, but changing a string loses access to anything saved under the old text.
 */
package com.velriria.forklift.global;

/**
 * Description：SPK
 */

public class SPK {
    // 是否第一次安装
    public final static String SHARED_ISFIRSTINSTALL = "IsFirstInstall";
    // 第一次安装时间
    public final static String SHARED_FIRSTINSTALLTIME = "FirstInstallTime";
    //当前用户信息
    public final static String USER_INFO = "userInfo";

    /**
     * Key for the current user's id, kept apart from USER_INFO.
     */
    public final static String USER_ID = "userId";

    // 首页通讯录好友列表
    public final static String SHARED_HOME_LIST_FRIEND = "SHARED_HOME_LIST_FRIEND";

    // 首页新车列表
    public final static String SHARED_HOME_LIST_NEW = "SHARED_HOME_LIST_NEW";

    public final static String SHARED_HOME_LIST_ZHEN = "SHARED_HOME_LIST_ZHEN";

    public final static String SHARED_MINE_INFO = "SHARED_MINE_INFO";

    public final static String SHARED_MINE_FANS = "SHARED_MINE_FANS";

    public final static String SHARED_MINE_GUANZHU = "SHARED_MINE_GUANZHU";

    public final static String SHARED_MINE_INFO_FANS_GUAN = "SHARED_MINE_INFO_FANS_GUAN";

    public final static String SHARED_MINE_INFO_BUYCAR = "SHARED_MINE_INFO_BUYCAR";

    public final static String SHARED_MINE_INFO_USERCAR = "SHARED_MINE_INFO_USERCAR";

    // 是否已上传通讯录列表
    public final static String ALREADY_UPLOAD_CONTACT = "alreadyUploadContact";


}
