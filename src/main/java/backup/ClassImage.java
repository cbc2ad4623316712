/*
 * Holds one image entry's identifiers, path and registration date for the restore code, read
 * through getters.
 */
package backup;

public class ClassImage{
	int i;
	int db_id;
	String image_path;
	int diary_gloID;
	String reg_date;
	int account_id;
	int app_db_id;
	int web_db_id;
	
    public ClassImage(int num, int id, String path, int diary_id, String date, int account, int app_db_id, int web_id) {
        this.i = num;
        this.db_id = id;
        this.image_path = path;
        this.diary_gloID = diary_id;
        this.reg_date = date;
        this.account_id = account;
        this.app_db_id = app_db_id;
        this.web_db_id = web_id;
    }
    
    public int getDiaryGloID() {
    	return this.diary_gloID;
    }
    
    public String getPath() {
    	return this.image_path;
    }
    
    public String getRegDate() {
    	return this.reg_date;
    }
    
    /**
     * Returns web_db_id, which BackupLoadImage sends to the server as the image id.
     */
    public int getGlobalID() {
    	return this.web_db_id;
    }
    
    /**
     * Returns db_id, not app_db_id; BackupLoadImage links the restored image to this diary id.
     */
    public int getDiaryAppID() {
    	return this.db_id;
    }
}
