// Stand-in for Rong Cloud IMKit's input-bar plugin type (io.rong.imkit.plugin.IPluginModule).
package io.rong.imkit.plugin;

/**
 * Empty here; the SDK's interface declares obtainTitle and onClick.
 */
public interface IPluginModule {
}
