/*
 * Produces the tunnel configuration string for a session. build first fills a raw text template
 * with the credentials' auth string and password, a routes object built from the server list, an
 * SNI object and fixed TLS settings, then wraps the text in a Config. It then settles the
 * filtering setup: the session's own enabled config or a built-in default, overlaid by a
 * fireshield section from the session's config JSON when one is present. The filtering result
 * decides the plugin chain and categorization module, the optional DNS and proxy rule lists become
 * rule arrays, and the Config is serialized last.
 */
package app.connection.test;

import android.content.Context;
import android.text.TextUtils;

import app.connection.common.Config;
import app.connection.core.credentials.model.Credentials;
import app.connection.core.credentials.model.ServerEntry;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.fireshield.AlertPage;
import com.anchorfree.sdk.fireshield.FireshieldCategory;
import com.anchorfree.sdk.fireshield.FireshieldCategoryRule;
import com.anchorfree.sdk.fireshield.FireshieldConfig;
import com.infusiblecoder.kingvpnapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.util.FileMerger;

public class HydraSessionConfigBuilder implements HydraCredentialsSource.ConfigBuilder {
	/**
	 * Supplies the server source, templates, context, storage directory and category helper that
	 * build and createCategorizationConfig read.
	 */
	public final HydraDependencies.HydraDependencyHolder dependencies;

	public HydraSessionConfigBuilder(HydraDependencies.HydraDependencyHolder hydraDependencyHolder) {
		this.dependencies = hydraDependencyHolder;
	}

	/**
	 * Errors from template reading, JSON building or file merging propagate to the caller; only
	 * failures while parsing the remote fireshield section are caught and logged.
	 */
	@Override
	public String build(Credentials credentials, String name,
							SessionCredentialsConfig sessionCredentialsConfig,
							SessionConfig sessionConfig) throws Exception {
		HydraDependencies.HydraDependencyHolder hydraDependencyHolder = this.dependencies;
		String configJson = sessionCredentialsConfig.configJson;
		FireshieldConfig fireshieldConfig = sessionCredentialsConfig.fireshieldConfig;
		List<TrafficRules.Rule> dnsRules = sessionCredentialsConfig.dnsRules;
		List<TrafficRules.Rule> proxyRules = sessionCredentialsConfig.proxyRules;
		// With no servers routesMap stays empty, and %ROUTES% becomes an empty object.
		List<ServerEntry> servers = hydraDependencyHolder.serverSource.getServers(credentials);
		HashMap sniMap = new HashMap();
		HashMap routesMap = new HashMap();
		for (ServerEntry server : servers) {
			String ip = server.getIp();
			List ips = (List) routesMap.get("default");
			if (ips == null) {
				ips = new ArrayList();
			}
			ips.add(ip);
			routesMap.put("default", ips);
		}
		HydraDependencies.ConfigTemplate configTemplate = (HydraDependencies.RawConfigTemplate) hydraDependencyHolder.configTemplate;
		String password = credentials.getPassword();
		String authString = credentials.getAuthString();
		// The auth string is substituted before the password, so a %PWD% inside the auth string
		// would be replaced as well.
		String rawTemplate = configTemplate.rawReader.read(R.raw.hydra2);
		String withAuth = rawTemplate.replace("%AUTH_STRING%", authString);
		String template = withAuth.replace("%PWD%", password);
		JSONObject routes = new JSONObject();
		// Each IP becomes its own section holding one server with that IP and sni_tag ["default"];
		// two IPs give {"default":{"sections":[{...},{...}]}}.
		for (String tag : (Set<String>) routesMap.keySet()) {
			JSONObject routeTag = new JSONObject();
			JSONArray sections = new JSONArray();
			List tagIps = (List) routesMap.get(tag);
			if (tagIps != null) {
				Iterator ipIterator = tagIps.iterator();
				while (ipIterator.hasNext()) {
					String ip = (String) ipIterator.next();
					JSONArray ipArray = new JSONArray();
					ipArray.put(ip);
					JSONObject serverJson = new JSONObject();
					serverJson.put("ips", ipArray);
					JSONArray sniTags = new JSONArray();
					sniTags.put("default");
					serverJson.put("sni_tag", sniTags);
					JSONArray serversArray = new JSONArray();
					serversArray.put(serverJson);
					JSONObject section = new JSONObject();
					section.put("servers", serversArray);
					sections.put(section);
				}
			}
			routeTag.put("sections", sections);
			routes.put(tag, routeTag);
		}
		// The placeholder is matched together with its quotes, so the quoted string in the
		// template is swapped for a bare JSON object rather than embedded as text.
		String withRoutes = template.replaceAll("\"%ROUTES%\"", routes.toString());
		JSONObject snis = new JSONObject();
		for (String sniKey : (Set<String>) sniMap.keySet()) {
			JSONArray sniArray = new JSONArray();
			List sniList = (List) sniMap.get(sniKey);
			if (sniList != null) {
				Iterator sniIterator = sniList.iterator();
				while (sniIterator.hasNext()) {
					sniArray.put((String) sniIterator.next());
				}
				snis.put(sniKey, sniArray);
			}
		}
		String withSnis = withRoutes.replaceAll("\"%SNIs%\"", snis.toString());
		// TLS options are fixed values; the cipher list is joined with colons into one string.
		JSONObject ssl = new JSONObject();
		ssl.put("server_auth", 2);
		ssl.put("ciphers", TextUtils.join(":", HydraDependencies.RawConfigTemplate.TlsSettings.ciphers));
		ssl.put("curves", "P-256:P-384");
		ssl.put("sigalgs", "RSA+SHA1:ECDSA+SHA1:ECDSA+SHA256:RSA+SHA256:ECDSA+SHA384:RSA+SHA384");
		ssl.put("alpn_on", 1);
		ssl.put("extended_ms_on", 1);
		ssl.put("alpns", "spdy/2,http/1.1,h2");
		// %TYPE% is matched without quotes, so each occurrence becomes the text proxy_peer
		// wherever it sits.
		String hydraConfig = withSnis.replaceAll("\"%SSL%\"", ssl.toString()).replaceAll("%TYPE%", "proxy_peer");
		Config config = new Config(hydraConfig);
		hydraDependencyHolder.fireshieldDefaults.getClass();
		// Without a supplied config, or with a disabled one, start from an enabled default with
		// two services and proxy-type safe and unsafe categories; an enabled supplied config is
		// copied into the builder instead.
		FireshieldConfig.Builder builder = (fireshieldConfig == null || !fireshieldConfig.isEnabled()) ? new FireshieldConfig.Builder().enabled(true).addService("ip").addService("bitdefender").addCategory(FireshieldCategory.Builder.proxy("safe")).addCategory(FireshieldCategory.Builder.proxy("unsafe")) : new FireshieldConfig.Builder(fireshieldConfig);
		RemoteFireshieldConfig.Reader remoteFireshield = null;
		// Only a JSON object under "fireshield" is used; a parse failure is logged and leaves
		// remoteFireshield null, so the builder stays as set above.
		if (configJson != null) {
			try {
				Object fireshieldJson = new Config(configJson).get("fireshield");
				if (fireshieldJson instanceof JSONObject) {
					remoteFireshield = new RemoteFireshieldConfig.Reader((JSONObject) fireshieldJson);
				}
			} catch (Throwable e) {
				RemoteFireshieldConfig.Reader.logError(e, "");
			}
		}
		if (remoteFireshield != null) {
			// The remote section decides enabled by itself: a missing "enabled" key reads as false
			// and turns filtering off.
			builder.enabled(remoteFireshield.json.optBoolean("enabled"));
			AlertPage alertPage = null;
			JSONObject alertPageJson = remoteFireshield.json.optJSONObject("alert_page");
			if (alertPageJson != null) {
				String domain = alertPageJson.optString("domain");
				String path = alertPageJson.optString("path");
				if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(path)) {
					alertPage = AlertPage.create(domain, path);
				}
			}
			// The alert page is always overwritten here, with null unless both domain and path are
			// non-empty.
			builder.alertPage(alertPage);
			// Services are replaced wholesale only when the remote list has entries; an empty list
			// keeps the existing ones.
			if (remoteFireshield.getServices().size() > 0) {
				builder.clearServices();
				Iterator<String> serviceIterator = remoteFireshield.getServices().iterator();
				while (serviceIterator.hasNext()) {
					builder.addService(serviceIterator.next());
				}
			}
			LinkedList<FireshieldCategory> categories = new LinkedList<>();
			JSONArray categoriesJson = remoteFireshield.json.optJSONArray("categories");
			int i = 0;
			while (categoriesJson != null && i < categoriesJson.length()) {
				JSONObject categoryJson = categoriesJson.optJSONObject(i);
				String category = categoryJson.optString("category");
				String type = categoryJson.optString("type");
				if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(type)) {
					// Only these five action types are accepted; entries with another type or an
					// empty field are dropped.
					if ("block_dns".equals(type) || "block_alert_page".equals(type) || "bypass".equals(type) || "proxy_peer".equals(type) || "vpn".equals(type)) {
						categories.add(FireshieldCategory.Builder.custom(category, type));
					}
				}
				i++;
			}
			Iterator categoryIterator = categories.iterator();
			while (categoryIterator.hasNext()) {
				builder.replaceCategory((FireshieldCategory) categoryIterator.next());
			}
			LinkedList<FireshieldCategoryRule> categoryRules = new LinkedList<>();
			JSONObject domainsJson = remoteFireshield.json.optJSONObject("domains");
			// Each key of "domains" names a category and its array lists domains; a key whose
			// array is missing or empty adds no rule.
			if (domainsJson != null) {
				Iterator<String> keys = domainsJson.keys();
				while (keys.hasNext()) {
					String ruleCategory = keys.next();
					JSONArray domainsArray = domainsJson.optJSONArray(ruleCategory);
					LinkedList<String> domains = new LinkedList<>();
					int j = 0;
					while (domainsArray != null && j < domainsArray.length()) {
						domains.add(domainsArray.optString(j));
						j++;
					}
					if (!domains.isEmpty()) {
						categoryRules.add(FireshieldCategoryRule.Builder.fromDomains(ruleCategory, domains));
					}
				}
			}
			Iterator ruleIterator = categoryRules.iterator();
			while (ruleIterator.hasNext()) {
				builder.addCategoryRule((FireshieldCategoryRule) ruleIterator.next());
			}
		}
		FireshieldConfig builtConfig = builder.build();
		// vpr-rules with id 1 comes first and only when the final config is enabled; gnrprx with
		// id 2 is always appended, so a disabled setup yields a one-element chain.
		JSONArray pluginChain = new JSONArray();
		if (builtConfig.isEnabled()) {
			JSONObject vprRules = new JSONObject();
			vprRules.put("name", "vpr-rules");
			vprRules.put("id", 1);
			AlertPage configuredAlertPage = builtConfig.getAlertPage();
			if (configuredAlertPage != null) {
				JSONObject alertPageConfig = new JSONObject();
				alertPageConfig.put("domain", configuredAlertPage.getDomain());
				alertPageConfig.put("path", configuredAlertPage.getPath());
				vprRules.put("alert-page", alertPageConfig);
			}
			pluginChain.put(vprRules);
		}
		JSONObject genericProxy = new JSONObject();
		genericProxy.put("name", "gnrprx");
		genericProxy.put("id", 2);
		pluginChain.put(genericProxy);
		config.put("modules/viper/generic-proxy/plugin-chain", pluginChain);
		// Categorization is set to null when filtering is disabled, so createCategorizationConfig
		// runs only for an enabled config.
		config.put("modules/viper/categorization", !builtConfig.isEnabled() ? null : createCategorizationConfig(builtConfig, hydraDependencyHolder));
		config.put("modules/viper/categorization/scanned-conns-stats/slide-wnd-file", "scanned_connections");
		// DNS rules are written only when the session supplies a list; an empty list still
		// produces the trailing default entry.
		if (dnsRules != null) {
			Context context = hydraDependencyHolder.context;
			File file = hydraDependencyHolder.storageDir;
			JSONArray dnsProxyRules = new JSONArray();
			// Rules are grouped by type; per type their files are merged into one and their params
			// combined, a later rule winning on a shared key. E.g. two bypass rules with files a
			// and b give one bypass entry pointing at the merged file.
			HashMap rulesByType = ProxyRules.groupByType(dnsRules);
			for (String type : (Set<String>) rulesByType.keySet()) {
				List<TrafficRules.Rule> typeRules = (List) rulesByType.get(type);
				if (typeRules != null) {
					LinkedList ruleFiles = new LinkedList();
					HashMap params = new HashMap();
					for (TrafficRules.Rule rule : typeRules) {
						File ruleFile = rule.getFile(context, file);
						if (ruleFile != null) {
							ruleFiles.add(ruleFile);
						}
						params.putAll(rule.getParams());
					}
					File mergedFile = FileMerger.merge("dns", ruleFiles);
					JSONObject typeRule = new JSONObject();
					typeRule.put("type", type);
					typeRule.put("file", mergedFile);
					for (String key : (Set<String>) params.keySet()) {
						typeRule.put(key, params.get(key));
					}
					dnsProxyRules.put(typeRule);
				}
			}
			// Rules without domains are also emitted one by one with their own type and params,
			// after the grouped entries.
			for (TrafficRules.Rule rule : dnsRules) {
				if (!rule.hasDomains()) {
					JSONObject ruleJson = new JSONObject();
					ruleJson.put("type", rule.getType());
					Map<String, Object> ruleParams = rule.getParams();
					for (String key : ruleParams.keySet()) {
						ruleJson.put(key, ruleParams.get(key));
					}
					dnsProxyRules.put(ruleJson);
				}
			}
			// The catch-all proxy_peer entry is appended after every specific rule.
			JSONObject defaultRule = new JSONObject();
			defaultRule.put("default", 1);
			defaultRule.put("type", "proxy_peer");
			dnsProxyRules.put(defaultRule);
			config.put("modules/viper/dns-proxy/proxy-rules", dnsProxyRules);
		}
		// Proxy rules follow the same order, but each domain gets its own entry instead of a
		// merged file.
		if (proxyRules != null) {
			Context context = hydraDependencyHolder.context;
			JSONArray genericProxyRules = new JSONArray();
			HashMap proxyRulesByType = ProxyRules.groupByType(proxyRules);
			for (String type : (Set<String>) proxyRulesByType.keySet()) {
				List<TrafficRules.Rule> typeRules = (List) proxyRulesByType.get(type);
				if (typeRules != null) {
					ArrayList domains = new ArrayList();
					HashMap params = new HashMap();
					for (TrafficRules.Rule rule : typeRules) {
						List<String> ruleDomains = rule.getDomains(context);
						if (ruleDomains != null) {
							domains.addAll(ruleDomains);
						}
						params.putAll(rule.getParams());
					}
					// E.g. a bypass group with domains a.com and b.com yields two entries, each
					// carrying its FQDN and the group's combined params.
					Iterator domainIterator = domains.iterator();
					while (domainIterator.hasNext()) {
						JSONObject domainRule = new JSONObject();
						domainRule.put("type", type);
						domainRule.put("FQDN", (String) domainIterator.next());
						for (String key : (Set<String>) params.keySet()) {
							domainRule.put(key, params.get(key));
						}
						genericProxyRules.put(domainRule);
					}
				}
			}
			for (TrafficRules.Rule rule : proxyRules) {
				if (!rule.hasDomains()) {
					JSONObject ruleJson = new JSONObject();
					ruleJson.put("type", rule.getType());
					Map<String, Object> ruleParams = rule.getParams();
					for (String key : ruleParams.keySet()) {
						ruleJson.put(key, ruleParams.get(key));
					}
					genericProxyRules.put(ruleJson);
				}
			}
			JSONObject defaultRule = new JSONObject();
			defaultRule.put("default", 1);
			defaultRule.put("type", "proxy_peer");
			genericProxyRules.put(defaultRule);
			config.put("modules/viper/generic-proxy/proxy-rules", genericProxyRules);
		}
		return config.toJsonString();
	}

	/**
	 * Builds the categorization module JSON from its template, adding the config's services, its
	 * categories through the holder, and one merged rule file per category.
	 */
	private static JSONObject createCategorizationConfig(FireshieldConfig fireshieldConfig,
														 HydraDependencies.HydraDependencyHolder hydraDependencyHolder) throws Exception {
		String template = hydraDependencyHolder.configTemplate.rawReader.read(R.raw.hydra_categorization);
		Config categorization = new Config(template);
		// Always 1 as called from build, which passes only an enabled config.
		categorization.put("service-enabled", fireshieldConfig.isEnabled() ? 1L : 0L);
		JSONArray services = categorization.getArray("services");
		// Services and category rules are appended only when the template already holds those
		// arrays.
		if (services != null) {
			for (String service : fireshieldConfig.getServices()) {
				services.put(service);
			}
		}
		List<FireshieldCategory> categories = fireshieldConfig.getCategories();
		hydraDependencyHolder.putCategories(categorization, categories, "categories");
		JSONArray categoryRules = categorization.getArray("category-rules");
		if (categoryRules != null) {
			HashMap rulesByCategory = new HashMap();
			for (FireshieldCategoryRule fireshieldCategoryRule : fireshieldConfig.getCategoryRules()) {
				List rules = (List) rulesByCategory.get(fireshieldCategoryRule.getCategory());
				if (rules == null) {
					rules = new ArrayList();
				}
				rules.add(fireshieldCategoryRule);
				rulesByCategory.put(fireshieldCategoryRule.getCategory(), rules);
			}
			// Output follows the category list order; rules for a category absent from that list
			// are never written.
			for (FireshieldCategory fireshieldCategory : categories) {
				List<FireshieldCategoryRule> rules = (List) rulesByCategory.get(fireshieldCategory.getCategory());
				if (rules != null) {
					LinkedList ruleFiles = new LinkedList();
					for (FireshieldCategoryRule rule : rules) {
						File ruleFile = rule.getFile(hydraDependencyHolder.context, hydraDependencyHolder.storageDir);
						if (ruleFile != null) {
							ruleFiles.add(ruleFile);
						}
					}
					// Here the merged file is stored as an absolute path string.
					File mergedFile = FileMerger.merge("fireshield", ruleFiles);
					JSONObject categoryRule = new JSONObject();
					categoryRule.put("category", fireshieldCategory.getCategory());
					categoryRule.put("file", mergedFile.getAbsolutePath());
					categoryRules.put(categoryRule);
				}
			}
		}
		return categorization.json;
	}
}
