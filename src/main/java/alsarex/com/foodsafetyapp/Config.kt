/*
 * Builds a storage path from the external storage directory and dirName, computed once when the
 * companion object initializes.
 */
package alsarex.com.foodsafetyapp

import android.os.Environment
import java.io.File

class Config {
    companion object {

        private var dirName="sa"

        fun getDirName():String{
            return dirName
        }
        val path: String = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getDirName()
    }

}
