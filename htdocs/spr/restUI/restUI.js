// The REST client page: talks to the in.co.torlevia.command.REST handlers.
var restUI = {
	sid: null,

	init: function () {
		var m = document.cookie.match(/(?:^|; )sahisid=([^;]*)/);
		restUI.sid = m ? m[1] : "restui" + new Date().getTime();
		document.cookie = "sahisid=" + restUI.sid + "; path=/";
		restUI.showHistory();
	},

	call: function (method, params) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "/_s_/dyn/pro/REST_" + method, false);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		var pairs = [];
		for (var key in params) pairs.push(key + "=" + encodeURIComponent(params[key]));
		xhr.send(pairs.join("&"));
		return xhr.responseText;
	},

	val: function (id) { return document.getElementById(id).value; },

	// "Name: value" lines as the handler takes them: name=value&name=value
	headers: function () {
		return restUI.val("headers").split("\n").filter(function (l) { return l.indexOf(":") > 0; }).map(function (l) {
			var ix = l.indexOf(":");
			return l.substring(0, ix).trim() + "=" + l.substring(ix + 1).trim();
		}).join("&");
	},

	setHeader: function (name, value) {
		var lines = restUI.val("headers").split("\n").filter(function (l) { return l.trim() && l.indexOf(name + ":") != 0; });
		lines.push(name + ": " + value);
		document.getElementById("headers").value = lines.join("\n");
	},

	send: function () {
		var method = restUI.val("method"), url = restUI.val("url");
		var reply = JSON.parse(restUI.call("sendRequest", {method: method, queryString: url,
			headers: restUI.headers(), bodyString: encodeURIComponent(restUI.val("body"))}));
		restUI.show(reply);
		restUI.call("setRequestHistory", {type: method, data: url});
		restUI.showHistory();
	},

	show: function (reply) {
		document.getElementById("status").textContent = reply.statusCode;
		var table = document.getElementById("responseHeaders");
		table.innerHTML = "";
		for (var name in reply.headers) {
			var row = table.insertRow(-1);
			row.insertCell(0).textContent = name;
			row.insertCell(1).textContent = reply.headers[name];
		}
		document.getElementById("responseBody").textContent = reply.data;
	},

	showHistory: function () {
		var list = document.getElementById("history");
		list.innerHTML = "";
		["GET", "POST", "PUT", "PATCH", "DELETE", "HEAD", "OPTIONS"].forEach(function (type) {
			JSON.parse(restUI.call("getRequestHistory", {type: type})).forEach(function (url) {
				if (!url) return;
				var item = document.createElement("li");
				item.textContent = type + " " + url;
				item.onclick = function () { document.getElementById("method").value = type; document.getElementById("url").value = url; };
				list.appendChild(item);
			});
		});
	},

	clearHistory: function () {
		["GET", "POST", "PUT", "PATCH", "DELETE", "HEAD", "OPTIONS"].forEach(function (type) { restUI.call("clearHistory", {type: type}); });
		restUI.showHistory();
	},

	chooseFile: function () {
		var path = restUI.call("showFileDialog", {});
		if (path) document.getElementById("body").value += (restUI.val("body") ? "&" : "") + "file=sahi-file://" + path;
	},

	oauth1: function () {
		var url = restUI.val("url"), q = url.indexOf("?");
		var params = {method: restUI.val("method"), url: q == -1 ? url : url.substring(0, q),
			parameters: q == -1 ? "" : url.substring(q + 1), body: restUI.val("body")};
		["oauth_consumer_key", "oauth_consumer_secret", "oauth_token", "oauth_token_secret", "oauth_signature_method", "oauth_version"]
			.forEach(function (id) { params[id] = restUI.val(id); });
		restUI.setHeader("Authorization", restUI.call("getAuthValue", params));
	},

	oauth2Authorize: function (inBrowser) {
		if (inBrowser) {
			var browserSid = "restuioauth" + new Date().getTime();
			var xhr = new XMLHttpRequest();
			xhr.open("GET", "/_s_/dyn/pro/REST_launchBrowser2?sahisid=" + browserSid + "&restui_sid=" + restUI.sid
				+ "&record=1&browserType=" + encodeURIComponent(restUI.val("browserType")) + "&startUrl=" + encodeURIComponent(location.protocol + "//" + location.host + "/_s_/dyn/pro/REST_authzForm"), false);
			xhr.send();
		} else {
			window.open("/_s_/dyn/pro/REST_authzForm?restui_sid=" + restUI.sid);
		}
	},

	oauth2Token: function () {
		var access = JSON.parse(restUI.call("getAccessTokenForOauth2", {})).accessToken;
		var refresh = JSON.parse(restUI.call("getRefreshTokenForOauth2", {})).refreshToken;
		if (access && access != "null") {
			document.getElementById("accessToken").value = access;
			restUI.setHeader("Authorization", "Bearer " + access);
		}
		if (refresh && refresh != "null") document.getElementById("refreshToken").value = refresh;
	},

	oauth2Refresh: function () {
		var body = "grant_type=refresh_token&refresh_token=" + encodeURIComponent(restUI.val("refreshToken"))
			+ "&client_id=" + encodeURIComponent(restUI.val("clientId")) + "&client_secret=" + encodeURIComponent(restUI.val("clientSecret"));
		var reply = JSON.parse(restUI.call("refreshAccessToken", {url: restUI.val("tokenUrl"), method: "POST", bodyString: body,
			headers: "Content-Type=application/x-www-form-urlencoded"}));
		restUI.show(reply);
		try {
			var token = JSON.parse(reply.data);
			if (token.access_token) {
				document.getElementById("accessToken").value = token.access_token;
				restUI.setHeader("Authorization", "Bearer " + token.access_token);
			}
			if (token.refresh_token) document.getElementById("refreshToken").value = token.refresh_token;
		} catch (e) {}
	}
};
