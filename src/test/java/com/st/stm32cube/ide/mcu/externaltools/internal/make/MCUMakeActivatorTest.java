/*
 * Starts an embedded OSGi framework with the class-path jars and the compiled plugin, then checks
 * by reflection that the activator's static context follows the bundle's start and stop.
 */
package com.st.stm32cube.ide.mcu.externaltools.internal.make;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class MCUMakeActivatorTest {

	@Test
	public void hostStartsAndStopsThePlugin() throws Exception {
		// osgi.clean wipes the target/osgi storage so bundles from earlier runs are not reused.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(Map.of("org.osgi.framework.storage", "target/osgi", "osgi.clean", "true"));
		framework.start();
		for (String jar : System.getProperty("java.class.path").split(File.pathSeparator)) {
			// Skips the framework jar, which already runs as the host.
			if (jar.endsWith(".jar") && !jar.contains("org.eclipse.osgi-")) {
				framework.getBundleContext().installBundle("file:" + jar);
			}
		}
		Bundle plugin = framework.getBundleContext().installBundle("reference:" + new File("target/classes").toURI());
		// Loaded through the bundle, so its static fields are the bundle's, not those of the test
		// class path's copy.
		Class<?> activator = plugin.loadClass(MCUMakeActivator.class.getName());
		Method getContext = activator.getDeclaredMethod("getContext");
		getContext.setAccessible(true);

		assertEquals(Bundle.ACTIVE, plugin.getState());
		assertEquals(plugin.getBundleContext(), getContext.invoke(null));
		assertEquals(plugin.getSymbolicName(), activator.getMethod("getUniqueIdentifier").invoke(null));
		plugin.stop();
		assertNull(getContext.invoke(null));
		// With the context cleared, the identifier is expected to fall back to the constant.
		assertEquals(MCUMakeActivator.PLUGIN_ID, activator.getMethod("getUniqueIdentifier").invoke(null));
		framework.stop();
	}
}
