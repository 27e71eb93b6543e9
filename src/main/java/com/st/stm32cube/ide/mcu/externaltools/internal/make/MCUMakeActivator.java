package com.st.stm32cube.ide.mcu.externaltools.internal.make;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class MCUMakeActivator extends Plugin {
	
	public static final String PLUGIN_ID = "com.st.stm32cube.ide.mcu.externaltools.stlinkgdbserver";

	private static BundleContext context;

	// The shared instance
	private static MCUMakeActivator plugin;

	/**
	 * Null before start and after stop.
	 */
	static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		MCUMakeActivator.context = bundleContext;
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		// Clearing both fields makes getUniqueIdentifier fall back to PLUGIN_ID again.
		MCUMakeActivator.context = null;
		plugin = null;
	}

	/**
	 * Gives PLUGIN_ID before start and after stop.
	 */
	public static String getUniqueIdentifier() {
		if (getDefault() == null) {
			// If the default instance is not yet initialized,
			// return a static identifier.
			return PLUGIN_ID;
		}
		// Once started, the bundle's own symbolic name is used, so the result can differ from
		// PLUGIN_ID.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * @return the shared instance
	 */
	private static MCUMakeActivator getDefault() {
		return plugin;
	}
}
