/*
 * Declares four string getters that environment implementations supply to the network code.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.environment;

public interface IEnvironment {
    String getMobileService();

    String getskyStore();

    String getskyInterim();

    String getskyThirdParty();
}
