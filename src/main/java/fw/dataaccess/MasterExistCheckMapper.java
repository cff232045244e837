package fw.dataaccess;

import fw.domain.MasterCheckInfo;
import fw.domain.MasterCheckResultInfo;

/**
 * マスタ存在チェック用のMyBatis Mapperです。
 */
public interface MasterExistCheckMapper {

	<T> MasterCheckResultInfo search(MasterCheckInfo<T> masterCheckInfo);

}
