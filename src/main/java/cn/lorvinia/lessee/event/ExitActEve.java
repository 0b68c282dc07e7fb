/*
 * Logs its tag through LogUtil.i under "ExitActEve" whenever one is constructed.
 */
package cn.lorvinia.lessee.event;

import cn.lorvinia.lessee.util.LogUtil;

public class ExitActEve {
    String tag;

    public ExitActEve(String tag) {
        this.tag = tag;
        LogUtil.i("ExitActEve", tag);
    }

}
