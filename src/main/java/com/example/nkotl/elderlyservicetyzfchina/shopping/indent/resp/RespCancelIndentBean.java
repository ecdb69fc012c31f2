package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.resp;

/**
 * Answer of the shop's order actions (cancel, confirm receipt, after-sale request); nothing in it
 * is read.
 */
public class RespCancelIndentBean {
}
