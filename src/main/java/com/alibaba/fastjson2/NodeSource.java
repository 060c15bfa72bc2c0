package com.alibaba.fastjson2;

/** JSON node source of a RequestDispatcher kind 5 (library copy). */
public final class NodeSource {
}
