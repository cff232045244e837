/*
 * Holds one item's detail as bound from cXML and exposes its name/value Extrinsic entries as typed
 * properties. Each named getter first builds a name-keyed map from the extrinsics list once, then
 * returns the matching value, or null when that name is absent. Bean Validation constraints sit on
 * those getters, so validating an ItemDetail checks the extrinsic values as if they were fields.
 * Extrinsics whose names are not among the nine standard names are gathered by
 * getExtendedExtrinsics and validated through it.
 */
package external.catalog.model.cxml.order.message;

import external.catalog.model.cxml.common.Extrinsic;
import external.catalog.model.cxml.validator.annotation.HalfWidthCharacter;
import external.catalog.model.cxml.validator.annotation.ValidCharcter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlElement;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 商品情報
 */
public class ItemDetail {

	@Deprecated
	private ItemDetail() {}

	/**
	 * The lists are stored as passed, not copied; the lazy map and filtered list are built from
	 * whatever the extrinsics list holds at the first getter call.
	 */
	ItemDetail(final UnitPrice unitPrice, final Description description, final UnitOfMeasure unitOfMeasure,
			final List<Classification> classification, final ManufacturerPartID manufacturerPartID,
			final ManufacturerName manufacturerName, final URL url, final LeadTime leadTime,
			final List<Extrinsic> extrinsics) {
		this.unitPrice = unitPrice;
		this.description = description;
		this.unitOfMeasure = unitOfMeasure;
		this.classification = classification;
		this.manufacturerPartID = manufacturerPartID;
		this.manufacturerName = manufacturerName;
		this.url = url;
		this.leadTime = leadTime;
		this.extrinsics = extrinsics;
	}

	/**
	 * 単価
	 */
	@NotNull
	@Valid
	@XmlElement(name = "UnitPrice")
	private UnitPrice unitPrice;

	/**
	 * 商品の名称および詳細情報
	 */
	@NotNull
	@Valid
	@XmlElement(name = "Description")
	private Description description;

	/**
	 * 数量を測る単位
	 */
	@XmlElement(name = "UnitOfMeasure")
	private UnitOfMeasure unitOfMeasure;

	/**
	 * 分類
	 */
	@XmlElement(name = "Classification")
	private List<Classification> classification = new ArrayList<Classification>();

	/**
	 * メーカーが設定している部品番号
	 */
	@Valid
	@XmlElement(name = "ManufacturerPartID")
	private ManufacturerPartID manufacturerPartID;

	/**
	 * 商品のメーカー名
	 */
	@Valid
	@XmlElement(name = "ManufacturerName")
	private ManufacturerName manufacturerName;

	/**
	 * 商品詳細情報が掲載されているページのURL
	 */
	@NotNull
	@Valid
	@XmlElement(name = "URL")
	private URL url;

	/**
	 * Required; its own value is checked inside LeadTime as at most three whole digits.
	 */
	@NotNull
	@Valid
	@XmlElement(name = "LeadTime")
	private LeadTime leadTime;

	/**
	 * 展開要素
	 */
	@XmlElement(name = "Extrinsic")
	private List<Extrinsic> extrinsics = new ArrayList<Extrinsic>();

	/**
	 * 展開要素(内部使用)
	 */
	private Map<String, Extrinsic> extrinsicMap;

	/**
	 * 規定外の展開要素
	 */
	private List<Extrinsic> extendedExtrinsics;

	public UnitPrice getUnitPrice() {
		return unitPrice;
	}

	public Description getDescription() {
		return description;
	}

	public UnitOfMeasure getUnitOfMeasure() {
		return unitOfMeasure;
	}

	/**
	 * Returns a read-only view, so callers cannot add or remove classifications through it.
	 */
	public List<Classification> getClassification() {
		return Collections.unmodifiableList(classification);
	}

	public ManufacturerPartID getManufacturerPartID() {
		return manufacturerPartID;
	}

	public ManufacturerName getManufacturerName() {
		return manufacturerName;
	}

	public URL getUrl() {
		return url;
	}

	public LeadTime getLeadTime() {
		return leadTime;
	}

	@HalfWidthCharacter
	public String getImageUrl() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("imageUrl")) {
			return null;
		}
		return extrinsicMap.get("imageUrl").getValue();
	}

	/**
	 * NotBlank makes taxCode mandatory, because an absent entry gives null and fails. Pattern
	 * matches the whole string, so a present value must be exactly 1, 2 or 3, and 12 fails.
	 */
	@NotBlank
	@Pattern(regexp = "[123]")
	public String getTaxCode() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("taxCode")) {
			return null;
		}
		return extrinsicMap.get("taxCode").getValue();
	}

	/**
	 * Optional, because Pattern accepts the null returned for an absent entry. A present value
	 * must be exactly eight digits or empty, so seven digits fail.
	 */
	@Pattern(regexp = "([0-9]{8}|^$)")
	public String getDeliveryDate() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("deliveryDate")) {
			return null;
		}
		return extrinsicMap.get("deliveryDate").getValue();
	}

	/**
	 * The five display getters share one shape: each reads its own displayN entry, returns null
	 * when it is absent, and allows at most 1024 characters.
	 */
	@ValidCharcter
	@Size(max = 1024)
	public String getDisplay1() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("display1")) {
			return null;
		}
		return extrinsicMap.get("display1").getValue();
	}

	@ValidCharcter
	@Size(max = 1024)
	public String getDisplay2() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("display2")) {
			return null;
		}
		return extrinsicMap.get("display2").getValue();
	}

	@ValidCharcter
	@Size(max = 1024)
	public String getDisplay3() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("display3")) {
			return null;
		}
		return extrinsicMap.get("display3").getValue();
	}

	@ValidCharcter
	@Size(max = 1024)
	public String getDisplay4() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("display4")) {
			return null;
		}
		return extrinsicMap.get("display4").getValue();
	}

	@ValidCharcter
	@Size(max = 1024)
	public String getDisplay5() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("display5")) {
			return null;
		}
		return extrinsicMap.get("display5").getValue();
	}

	/**
	 * Optional; when present, the value must be the single character 0 or 1.
	 */
	@Pattern(regexp = "[01]")
	public String getTaxClass() {
		initializeExtrinsicMap();
		if (!extrinsicMap.containsKey("taxClass")) {
			return null;
		}
		return extrinsicMap.get("taxClass").getValue();
	}

	/**
	 * Returns the cached read-only list of non-standard extrinsics, built on the first call; Valid
	 * cascades validation into each entry.
	 */
	@Valid
	public List<Extrinsic> getExtendedExtrinsics() {
		initializeExtendedExtrinsics();
		return extendedExtrinsics;
	}

	/**
	 * Builds the lookup map only once. If two extrinsics share a name, the later one in the list
	 * overwrites the earlier, so the getters see the last.
	 */
	private void initializeExtrinsicMap() {
		if (extrinsicMap != null) {
			return;
		}
		extrinsicMap = new HashMap<String, Extrinsic>();
		for (Extrinsic extrinsic : extrinsics) {
			extrinsicMap.put(extrinsic.getName(), extrinsic);
		}
	}

	/**
	 * Filters out standard names but keeps list order; unlike the map, it keeps every duplicate of
	 * a non-standard name.
	 */
	private void initializeExtendedExtrinsics() {
		if (extendedExtrinsics != null) {
			return;
		}
		Set<String> standardExtinsicName = getStandardExtinsicName();
		List<Extrinsic> list = new ArrayList<Extrinsic>();
		for (Extrinsic extrinsic : extrinsics) {
			if (!standardExtinsicName.contains(extrinsic.getName())) {
				list.add(extrinsic);
			}
		}
		extendedExtrinsics = Collections.unmodifiableList(list);
	}

	/**
	 * Must stay in step with the named getters: a name listed here without a getter would appear
	 * in neither the typed getters nor the extended list.
	 */
	private Set<String> getStandardExtinsicName() {
		Set<String> standardExtinsicName = new LinkedHashSet<String>();
		standardExtinsicName.add("imageUrl");
		standardExtinsicName.add("taxCode");
		standardExtinsicName.add("deliveryDate");
		standardExtinsicName.add("display1");
		standardExtinsicName.add("display2");
		standardExtinsicName.add("display3");
		standardExtinsicName.add("display4");
		standardExtinsicName.add("display5");
		standardExtinsicName.add("taxClass");
		return standardExtinsicName;
	}
}
