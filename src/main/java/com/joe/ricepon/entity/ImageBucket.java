/*
 * Public-field group of ImageItem entries under one name, with a count.
 */
package com.joe.ricepon.entity;

import java.util.List;

/**
 * 专辑
 */
public class ImageBucket
{
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
