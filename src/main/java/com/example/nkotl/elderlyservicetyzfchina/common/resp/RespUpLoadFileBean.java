package com.example.nkotl.elderlyservicetyzfchina.common.resp;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

public class RespUpLoadFileBean extends NikoyoBaseResponse {
}
