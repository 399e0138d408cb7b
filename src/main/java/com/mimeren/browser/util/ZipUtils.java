package com.mimeren.browser.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    
    /**
     * Writes each listed file under its bare file name, then Desc as info.txt if not null. Errors
     * are only printed, so callers cannot tell a partial archive from a full one.
     */
    public static void zip(String zipFileName, ArrayList<String> inputFile, String Desc) {
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        try
        {
            FileOutputStream dest = new FileOutputStream(zipFileName);
            out = new ZipOutputStream( new BufferedOutputStream( dest ));

            /* And we loop to create as many entries as we want */
            int BUFFER = 2048; 
            for(int i = 0;i < inputFile.size();i++)
            {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream( inputFile.get(i) );
                origin = new BufferedInputStream( fi, BUFFER );

                /*
                 * We name every file the same as the original one We do not want to
                 * maintain the original directory structure.
                 */
                ZipEntry entry = new ZipEntry(inputFile.get(i).substring(inputFile.get(i).lastIndexOf("/") + 1 ));
                
                // Two inputs with the same file name, or one named info.txt, make putNextEntry
                // throw, ending the archive there.
                out.putNextEntry( entry );

                /* Read the file and write it to "out" */
                int count;
                while((count = origin.read(data, 0, BUFFER)) != -1)
                {
                    out.write( data, 0, count );
                }
                origin.close();
            }
            if(Desc != null )
            {
                ZipEntry entry = new ZipEntry("info.txt");
                out.putNextEntry(entry);


                out.write(StringUtil.getUtf8OrDefaultBytes(Desc));
            }
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }finally{
            IOUtilities.closeStream(origin);
            // Closing out finishes the archive; an unclosed zip cannot be read.
            IOUtilities.closeStream(out);
        }
    }

}
