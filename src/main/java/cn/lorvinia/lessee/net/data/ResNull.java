package cn.lorvinia.lessee.net.data;

import java.io.Serializable;

/**
 * 空对象类型，代表接口返回的data为null。
 */
public class ResNull implements Serializable {
}
