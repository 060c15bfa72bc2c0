/*
 * Declares an empty final class with no fields or methods.
 */
package com.alibaba.fastjson2.util;

public final class r_2 {
}
