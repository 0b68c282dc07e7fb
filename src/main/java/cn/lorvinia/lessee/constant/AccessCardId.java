/*
 * Holds four fixed string identifiers, for arrive and leave at branch and main, compared by value.
 */
package cn.lorvinia.lessee.constant;

public class AccessCardId {

    public static final String BRANCH_ARRIVE = "branch_arrive";

    public static final String BRANCH_LEAVE = "branch_leave";

    public static final String MAIN_ARRIVE = "main_arrive";

    public static final String MAIN_LEAVE = "main_leave";
}
