/*
 * Reads one block of a file at a given byte offset, opening a read-only RandomAccessFile on each
 * call and closing it in the finally block whether or not the read succeeds. A read shorter than
 * blockSize is copied into an array of exactly the bytes read. Reading at end of file, or an I/O
 * error, gives null.
 */
package com.ue.ueapplication.upload;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件分片工具
 */
public class FileUtils {
    /**
     * 根据开始位置和块大小返回数据块，读取失败或已到文件末尾时返回 null
     */
    public static byte[] getBlock(long offset, File file, int blockSize) {
        byte[] result = null;
        byte[] temp = new byte[blockSize];
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            randomAccessFile.seek(offset);
            int length = randomAccessFile.read(temp);
            if (length == -1) {
                return null;
            }

            // When the read fills the buffer, temp itself is returned and no copy is made.
            if (length == blockSize) {
                result = temp;
            } else {//最后一块
                result = new byte[length];
                System.arraycopy(temp, 0, result, 0, length);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }
}
