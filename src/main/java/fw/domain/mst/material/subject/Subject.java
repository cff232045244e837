/*
 * Account subject code and name, the type returned by MasterMapper.getSubjectInfoByItem.
 */
package fw.domain.mst.material.subject;

/**
 * 勘定科目
 */
public class Subject {

	private String subjectCd;

	private String subjectName;

}
