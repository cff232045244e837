/*
 * Condition for a master existence check: an identifier fixed at construction, plus a table name
 * and a valid-date key flag set afterwards.
 */
package fw.domain;

/**
 * マスタ存在チェックの条件
 */
public class MasterCheckInfo<T> {

	/**
	 * Generic so that an identifier of any type can be handed to the query.
	 */
	private final T identify;

	private String tableName;

	private String validDateKeyFlg;

	public MasterCheckInfo(T identify) {
		this.identify = identify;
	}

	public T getIdentify() {
		return identify;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getValidDateKeyFlg() {
		return validDateKeyFlg;
	}

	public void setValidDateKeyFlg(String validDateKeyFlg) {
		this.validDateKeyFlg = validDateKeyFlg;
	}

}
