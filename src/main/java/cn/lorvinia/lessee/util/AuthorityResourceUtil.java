/*
 * Checks whether the current user holds a resource code by a linear search of authResources;
 * getCurrentUser() must not return null.
 */
package cn.lorvinia.lessee.util;

import android.text.TextUtils;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.net.data.ResAuthorityInfo;

import java.util.List;

/**
 * 权限资源工具类
 */
public class AuthorityResourceUtil {


    /**
     * 判断是否授权
     *
     * @param code 资源code
     * @return true 授权了
     */
    public static boolean isAuth(String code) {
        List<ResAuthorityInfo.AuthResource> authResources = LApp.getInstance().getCurrentUser().authResources;
        if (authResources != null) {
            for (ResAuthorityInfo.AuthResource authResource : authResources) {
                // TextUtils.equals treats two nulls as equal, so a null code matches an entry
                // whose code is null; a null list yields false.
                if (TextUtils.equals(authResource.code, code)) {
                    return true;
                }
            }
        }
        return false;
    }
}
