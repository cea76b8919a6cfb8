// Stand-in for Rong Cloud IMKit's emoticon tab type (io.rong.imkit.emoticon.IEmoticonTab).
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
