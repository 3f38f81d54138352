/*
 * Stand-in for the first offer wall SDK's server list, which no registry serves. The servers are
 * the comma-separated URLs of the system property "offerwall.servers", this machine by default.
 */
package com.aa.bb;

class ServerConfig {
	private static int current;

	private static String[] servers() {
		return System.getProperty("offerwall.servers", "http://127.0.0.1:18093,http://localhost:18093").split(",");
	}

	static String getServerHost() {
		String[] servers = servers();
		return servers[current % servers.length];
	}

	static String getConnectPath() {
		return "/connect";
	}

	static void switchServer() {
		current = (current + 1) % servers().length;
	}
}
