/*
 * Runs the connect request off the main thread and reports the outcome back on the UI thread.
 * doInBackground calls fetchConfig, which sends the request, stores the reply in the shared static
 * AppConnect.connectResult and hands it to the AppConnect instance. onPostExecute then calls
 * applyResult, which does not read the Boolean flag and instead reports the state fields held on
 * AppConnect and its statics.
 */
package com.aa.bb;

import android.os.AsyncTask;

 class ConnectTask extends AsyncTask<Void, Void, Boolean>
{
	final AppConnect	 appConnect;

	ConnectTask(AppConnect appconnect)
	{
		appConnect = appconnect;
	}

	/**
	 * Returns true only when the reply was non-empty and handleConnectResult returned true. An
	 * empty reply yields false even when a cached config is applied.
	 */
	protected Boolean fetchConfig(Void[] params)
	{
		boolean flag = false;
		String requestParams = AppConnect.connectParams;
		// The extra parameters are appended with an '&' only when non-empty, so "a=1" plus "b=2"
		// becomes "a=1&b=2".
		if(!appConnect.extraParams.equals(""))
			requestParams = requestParams + "&" + appConnect.extraParams;
		String connectUrl = ServerConfig.getServerHost() + ServerConfig.getConnectPath();
		AppConnect.connectResult = AppConnect.netHelper.request(connectUrl, requestParams);
		
		SDKUtils sdkutils = new SDKUtils(appConnect.context);
		if(sdkutils.isConnect())
		{
			// network is up but the server did not answer with success
			if(AppConnect.connectResult == null || !AppConnect.connectResult.contains("Success"))
				ServerConfig.switchServer();		
		}
		
		// On an empty reply, the config stored under "AttrConfig" is applied only if one was
		// saved. Any exception from applying it is printed and swallowed.
		if(TextUtil.isEmpty(AppConnect.connectResult))
			try
			{
				// fall back to the cached config
				String cachedConfig = AppConnect.preferences.getString("AttrConfig", "");
				if(!TextUtil.isEmpty(cachedConfig))
					appConnect.applyConfig(cachedConfig);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		else	
			flag = appConnect.handleConnectResult(AppConnect.connectResult);
		return Boolean.valueOf(flag);
	}

	protected void applyResult(Boolean  flag)
	{
		appConnect.notifyConnectResult(appConnect.connectState, AppConnect.connectMessage, appConnect.pendingData, AppConnect.userId, AppConnect.channel, AppConnect.adConfig, AppConnect.offerConfig);
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return this.fetchConfig(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		this.applyResult(result);
	}
}
