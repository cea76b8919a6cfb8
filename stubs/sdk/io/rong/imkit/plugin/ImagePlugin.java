// Stand-in for Rong Cloud IMKit's image plugin (io.rong.imkit.plugin.ImagePlugin); the stand-in kit sends text only.
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
