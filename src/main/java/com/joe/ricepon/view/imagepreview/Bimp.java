/*
 * Holds the app-wide list of picked images in static fields and decodes an image file into a
 * Bitmap shrunk by a power of two. The file is read twice: once for its size only, then for pixels
 * with a sample size worked out from that size.
 */
package com.joe.ricepon.view.imagepreview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.joe.ricepon.entity.ImageItem;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Bimp {
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();   //选择的图片的临时列表
	public static int max = 0;

	/**
     * 从文件路径加载bitmap，宽或高超过1000时按2的幂缩小
     * @param srcPath 图片文件路径
     * @return 解码后的bitmap
     * @throws IOException 读取文件失败时
     */
    @SuppressWarnings("resource")
	public static Bitmap revitionImageSize(String srcPath) throws IOException {
    	
    	//超过该大小先进行压缩
    	int COMPRESS_IMAGE_WIDTH = 1000;  
    	int COMPRESS_IMAGE_HEIGHT = 1000; 
    	BitmapFactory.Options opts = new BitmapFactory.Options();//新建Options  Option是用来配置解码参数的
    	//BitmapFactory.Options 就是一个为了定制图片加载到内存做的一些配置(用来为创建bitmap指定参数的类)。
    	BufferedInputStream file = new BufferedInputStream(new FileInputStream(srcPath));
    	opts.inJustDecodeBounds = true;  	
		BitmapFactory.decodeStream(file,null,opts);// 此处只读取图片尺寸，并不加载像素
		file.close();
    	
    	int inWidthScale = 0,inHeightScale = 0;
    	// Each step halves both sides until neither exceeds 1000. For example, 3000x2000 becomes
    	// 1500x1000 after one shift, which is still too wide, then 750x500 after two, so the shift
    	// count is 2 and inSampleSize is 4.
    	while((opts.outWidth >> inWidthScale) > COMPRESS_IMAGE_WIDTH || (opts.outHeight >> inHeightScale) > COMPRESS_IMAGE_HEIGHT) {
    		inWidthScale ++;
    		inHeightScale ++;
    	}
    	
    	opts.inJustDecodeBounds = false; 
    	// A fresh stream is needed because the bounds pass already consumed and closed the first
    	// one.
    	file = new BufferedInputStream(new FileInputStream(srcPath));
    	opts.inSampleSize = (int) Math.pow(2, inWidthScale);							// "1" means that it won't scale down (原始比例)
        Bitmap bitmap = BitmapFactory.decodeStream(file,null,opts);
        file.close();
        return bitmap;
    }
}
