// Stand-in for Luban (top.zibin.luban, image compression), used because no reachable registry serves it.
package top.zibin.luban;

/** Names the compressed file. */
public interface OnRenameListener {
    /** Returns the file name (no folder) for the compressed copy of filePath. */
    String rename(String filePath);
}
