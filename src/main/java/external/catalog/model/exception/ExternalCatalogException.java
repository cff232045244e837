/*
 * Unchecked exception carrying only a message and no cause, so callers need not declare it.
 */
package external.catalog.model.exception;

/**
 * 外部カタログ処理で利用者に伝えるエラーを表す例外です。
 */
public class ExternalCatalogException extends RuntimeException {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	public ExternalCatalogException(String message) {
		super(message);
	}

}
