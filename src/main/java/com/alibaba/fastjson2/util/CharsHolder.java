/*
 * Keeps a char array in a volatile field, so a newly stored array reference is visible to other
 * threads.
 */
package com.alibaba.fastjson2.util;

public final class CharsHolder {

    volatile char[] chars;

}
