/*
 * Loads a PNG named pic_name from the assets pic/ folder, restores each byte with an XOR and
 * decodes the result into a Bitmap. It returns null if the asset can't be opened or the restored
 * bytes don't decode.
 */
package com.sytetor.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Pic {
	static  String file_path="pic/";
	public static Bitmap getPic(String pic_name,Context context){
		Bitmap bitmap=null;
		String fileName=file_path+pic_name+".png";
		List<Byte> bytes=new ArrayList<Byte>();
		byte[] bytesMaps = null;
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			int temp = 0;
			// asset images are stored XOR-scrambled
			while((temp = is.read()) > -1){			
				// The cast to byte keeps only the low eight bits of the XOR result.
				temp=temp^0x273;
				bytes.add((byte)temp);
			}
			bytesMaps=new byte[bytes.size()];
			int i=0;
			for (Byte b : bytes) {
				bytesMaps[i++]=b;
			}
			for(int j=0;j<bytes.size();j++){			
				bytesMaps[j]=bytes.get(j);
			}
			bitmap = BitmapFactory.decodeByteArray(bytesMaps,0,bytes.size());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}
	
}
