// Stand-in for Luban 1.x (not served here): says whether an image path should be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
