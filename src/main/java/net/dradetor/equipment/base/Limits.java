/*
 * Holds the default page size, 100, in a static field that is not final.
 */
package net.dradetor.equipment.base;

public class Limits {

    // 分页值
    public static int DEFAULT_LIMIT = 100;
}
