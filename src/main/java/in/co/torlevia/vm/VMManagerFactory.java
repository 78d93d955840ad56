package in.co.torlevia.vm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the VMManager of a cloud provider class, once per class name: a provider holds its
 * connection to the cloud, and each handler call asks for it again.
 */
public class VMManagerFactory {
	private static final Map<String, VMManager> managers = new ConcurrentHashMap<String, VMManager>();

	public static VMManager getVMManagerInstance(String className) {
		return managers.computeIfAbsent(className, name -> {
			try {
				return (VMManager) Class.forName(name).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("Could not load the cloud provider class '" + name + "'", e);
			}
		});
	}
}
