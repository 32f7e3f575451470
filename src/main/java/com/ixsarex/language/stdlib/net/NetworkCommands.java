/*
 * Holds one socket, created unconnected when the class is instantiated.
 */
package com.ixsarex.language.stdlib.net;

import java.net.Socket;

public class NetworkCommands {
    private Socket theSocket = new Socket();
}
