package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.resp;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

public class RespCancelIndentBean extends NikoyoBaseResponse {
}
