/*
 * Runs both halves of a cXML punch-out exchange with an external catalog. setup derives a buyer
 * cookie from the session and buyer parameters and has the setup request sent. It then records the
 * cookie, with the buyer, section, item and supplier codes, in a session map keyed by external
 * catalog id, and returns the string the data access produced. checkout later decodes the Base64
 * cXML order message, checks its header, matches its BuyerCookie against that map, checks the
 * sender's shared secret, and turns each valid item into a purchase request appended to a session
 * list. A checkout can only pass in a session where setup ran for the same catalog, and setup, the
 * cookie check and item storage all touch these attributes while holding the session's lock.
 */
package external.catalog.service;

import external.catalog.ExternalCatalogConstants;
import external.catalog.dataaccess.ExternalCatalogDataAccess;
import external.catalog.dataaccess.PunchOutSetupRequestDataAccess;
import external.catalog.dto.ExternalCatalogInfo;
import external.catalog.dto.setup.request.PunchOutSetupRequestParameter;
import external.catalog.model.ExternalCatalogMaster;
import external.catalog.model.cxml.common.Extrinsic;
import external.catalog.model.cxml.order.message.ItemIn;
import external.catalog.model.cxml.order.message.PunchOutOrderMessageDocument;
import external.catalog.model.exception.ExternalCatalogException;

import fw.common.util.AmountUtil;
import fw.common.util.AppUtil;
import fw.common.util.MasterUtil;
import fw.common.util.MessageUtil;
import fw.domain.external.catalog.ExternalCatalogData;
import fw.domain.external.catalog.ExternalCatalogDataList;
import fw.domain.mst.material.item.Item;
import fw.domain.mst.material.itemclass.ItemClass;
import fw.domain.mst.material.material.PriceArticle;
import fw.domain.mst.material.material.PriceArticleIdentify;
import fw.domain.mst.material.subject.Subject;
import fw.domain.mst.material.unit.Unit;
import fw.domain.mst.organization.company.Company;
import fw.domain.mst.organization.section.Section;
import fw.domain.mst.organization.sectionplace.SectionPlace;
import fw.domain.mst.supplier.supplier.SupplierFrom;
import fw.domain.mst.userauthority.user.User;
import fw.domain.slip.purreq.purreqcatalog.Cart;
import fw.domain.slip.purreq.purreqcatalog.CatalogPurReq;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 外部カタログのService。（cxml）
 *
 */
@Service
public class PunchOutService {

    /** ロガー */
    private final Logger LOGGER = LoggerFactory.getLogger(PunchOutService.class);

    /** バリデータ */
    @SuppressWarnings("deprecation")
    private Validator validator = Validation.buildDefaultValidatorFactory()
            .getValidator();

    /**
     * Sends the setup request for a catalog and buyer cookie; the string it returns is what setup
     * hands back unchanged.
     */
    @Autowired
    private PunchOutSetupRequestDataAccess punchOutSetupRequestDataAccess;

    /**
     * Looks up catalog records: by supplier during setup, and by the sender's credential domain
     * and identity during checkout.
     */
    @Autowired
    ExternalCatalogDataAccess externalCatalogDataAccess;

    /**
     * Source of the master data (price records, item, supplier, organization, units) that fills
     * each converted purchase request.
     */
    @Autowired
    private MasterUtil masterUtil;

    /**
     * Supplies tax rates, the reduced-rate check, exchange rates and the amount calculation used
     * during conversion.
     */
    @Autowired
    private AmountUtil amountUtil;

    /**
     * PunchOutSetupRequestをまとめて実行します。
     */
    public String setup(
            PunchOutSetupRequestParameter parameter,
            HttpSession session)
            throws IOException, JAXBException {
        // The cookie is fixed before anything is sent, because the same value goes into the setup
        // request and is later stored in the session for comparison at checkout.
        String buyerCookie = createBuyerCookie(parameter, session);
        ExternalCatalogMaster externalCatalog = externalCatalogDataAccess.findBySupplierCode(parameter.getBuyerCompanyCode(),
                parameter.getSupplierCode());
        // Registration in the session happens only after this call returns, so an exception here
        // leaves no cookie entry and a later checkout for this catalog is rejected.
        String url = punchOutSetupRequestDataAccess.setup(parameter, externalCatalog, buyerCookie);
        // Concurrent requests of one session share the map, so lookup, creation and insertion
        // happen under one lock; validateBuyerCookie reads the same attribute under the same lock.
        synchronized (session) {
            @SuppressWarnings("unchecked")
            Map<String, ExternalCatalogInfo> buyerCookieMap = (Map<String, ExternalCatalogInfo>) session.getAttribute(ExternalCatalogConstants.ACTIVE_BUYER_COOKIE);

            // The first setup in a session creates the map and stores it; later calls add to that
            // stored instance.
            if (buyerCookieMap == null) {
                buyerCookieMap = new HashMap<String, ExternalCatalogInfo>();
                session.setAttribute(ExternalCatalogConstants.ACTIVE_BUYER_COOKIE, buyerCookieMap);
            }
            // Keyed by catalog id, so a second setup for the same catalog replaces the earlier
            // entry and only the newest cookie is accepted for it. Checkout later uses the stored
            // buyer, section, item and supplier codes instead of values from the incoming XML.
            buyerCookieMap.put(externalCatalog.getExternalCatalogId(), new ExternalCatalogInfo(buyerCookie, parameter.getBuyerCompanyCode(), parameter.getBuyerSectionCode(),
                    parameter.getItemCode(), parameter.getSupplierCode()));
        }
        return url;
    }

    /**
     * チェックアウト
     */
    public boolean checkout(String cXMLBase64, HttpSession session)
            throws UnsupportedEncodingException {

        // Decoding and unmarshalling failures surface as RuntimeException from createXmlDocument,
        // before any validation runs.
        PunchOutOrderMessageDocument document = createXmlDocument(PunchOutOrderMessageDocument.class, cXMLBase64);
        // An invalid header aborts the whole checkout, whereas an invalid item further down only
        // drops itself.
        if (!validate(document.getHeader())) {
            throw new RuntimeException("チェックアウトXMLが不正です。");
        }
        // The cookie check runs before authentication because it supplies the buyer company and
        // supplier codes that the catalog lookup for authentication needs.
        ExternalCatalogInfo buyerInfo = validateBuyerCookie(session, document);
        String sharedSecret = document.getHeader().getSender().getCredential().getSharedSecret().getValue();
        // The lookup combines the codes saved at setup with the sender's credential, so a sender
        // accepted for one buyer and supplier is not accepted for another.
        ExternalCatalogMaster externalCatalog = getExternalCatalog(document, buyerInfo.getBuyerCompanyCode(), buyerInfo.getSupllierCode());
        // Throws unless a catalog is found and its password equals the shared secret; nothing is
        // stored in the session before this passes.
        authenticate(sharedSecret, externalCatalog);

        // itemin単位validate --> ng以外iteminBeanに設定する
        boolean isAllItemValid = true;
        // Each item is validated on its own; for example, of three items with one invalid, two are
        // stored and the method returns false.
        List<ItemIn> validItems = new ArrayList<ItemIn>();
        for (ItemIn item : document.getMessage().getPunchOutOrderMessage().getItemIns()) {
            if (validate(item)) {
                validItems.add(item);
            } else {
                isAllItemValid = false;
            }
        }
        // An empty item list still reaches this call, and the method then returns true.
        checkout(session, validItems, buyerInfo);

        return isAllItemValid;
    }

    /**
     * 外部カタログからITEM受信
     */
    private void checkout(HttpSession session, List<ItemIn> validItems, ExternalCatalogInfo buyerInfo) {
        // Locked so that concurrent checkouts of one session do not interleave their read, append
        // and write of the item list.
        synchronized (session) {

            @SuppressWarnings("unchecked")
            List<CatalogPurReq> checkouts = (List<CatalogPurReq>) session.getAttribute(ExternalCatalogConstants.PUNCHOUT_CHECKOUT_ITEMS);
            // With no earlier checkout the list starts empty and is stored at the end.
            if (checkouts == null) {
                checkouts = new ArrayList<CatalogPurReq>();
            }

            for (ItemIn item : validItems) {
                CatalogPurReq catalogPurReq = convertToCatalogPurReq(item, buyerInfo);

                // 取り込む商品がショッピングカート等の商品と同じ通貨かを判定する
                if (!isSingleCurrency(catalogPurReq)) {
                    // A currency mismatch aborts the batch with message E214; when the list was
                    // created in this call it is never stored.
                    throw new ExternalCatalogException(MessageUtil.getMessage("E214"));
                }
                checkouts.add(catalogPurReq);
            }
            // Written back after the loop so the attribute holds the list even when it was created
            // above.
            session.setAttribute(ExternalCatalogConstants.PUNCHOUT_CHECKOUT_ITEMS, checkouts);
        }
    }

    /**
     * セッションごとにユニークなBuyerCookieを作成します。
     */
    private String createBuyerCookie(
            PunchOutSetupRequestParameter parameter,
            HttpSession session) {
        // Produces a 32-character lowercase hex MD5 of the session id and six buyer parameters
        // joined by colons. The same session and parameters always give the same cookie, a
        // different section code in the same session gives a different one, and a null parameter
        // is formatted as the text "null".
        return DigestUtils.md5Hex(String.format("%s:%s:%s:%s:%s:%s:%s",
                session.getId(),
                parameter.getCompanyCode(),
                parameter.getSectionPlaceCode(),
                parameter.getSectionCode(),
                parameter.getUserId(),
                parameter.getBuyerCompanyCode(),
                parameter.getBuyerSectionCode()));
    }

    /**
     * base64でエンコードされた文字列からxmlドキュメントのクラスを作成します。
     */
    @SuppressWarnings("unchecked")
    private <T> T createXmlDocument(
            Class<T> targetClass,
            String base64String)
            throws UnsupportedEncodingException {
        // Declared outside the try so the finally block can close it whether parsing succeeds or
        // fails.
        BufferedReader reader = null;
        try {
            // A new JAXB context is built for the target class on each call.
            JAXBContext context = JAXBContext.newInstance(targetClass);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            // The payload is Base64-decoded to bytes and read as UTF-8 text;
            // UnsupportedEncodingException can only come from the charset name, which every Java
            // platform supports.
            reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(Base64.decodeBase64(base64String)), "UTF-8"));

            // DTD・外部エンティティを処理しないパーサで解析する
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            // The properties are set on a factory created here, and the unmarshaller reads from a
            // stream reader made by that factory, so they govern this parse.
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // The cast is unchecked; the result is whatever root object JAXB built for the context
            // of targetClass.
            T document = (T) unmarshaller.unmarshal(inputFactory.createXMLStreamReader(reader));

            // The debug copy decodes the payload a second time and masks the shared secret before
            // logging.
            if (LOGGER.isDebugEnabled()) {
                String xml = new String(Base64.decodeBase64(base64String), "UTF-8");
                LOGGER.debug("応答XML：" + maskSharedSecret(xml));
            }
            return document;
        } catch (JAXBException | XMLStreamException e) {
            // Parse failures are rethrown unchecked, with the masked decoded XML in the message
            // and the original exception as the cause.
            throw new RuntimeException("XMLの解析に失敗しました。 " + maskSharedSecret(new String(Base64.decodeBase64(base64String), "UTF-8")), e);
        } finally {
            if (reader != null) {
                try {
                    // A failure to close the in-memory reader is ignored, so it cannot replace the
                    // method's result or exception.
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * XML中のSharedSecretの値を伏せ字にします。
     */
    private static String maskSharedSecret(String xml) {
        // (?s) lets the dot match line breaks, so a secret split across lines is still masked, and
        // the lazy .*? stops at the first closing tag so each SharedSecret element is masked
        // separately; for example <SharedSecret>ab, a line break, cd</SharedSecret> becomes
        // <SharedSecret>****</SharedSecret>.
        return xml.replaceAll("(?s)<SharedSecret>.*?</SharedSecret>", "<SharedSecret>****</SharedSecret>");
    }

    /**
     * 受信XMLの妥当性検証をします。
     */
    private <T> boolean validate(T node) {
        // Uses the Bean Validation constraints declared on the node's class; callers pass either
        // the header or one ItemIn.
        Set<ConstraintViolation<T>> violations = validator.validate(node);
        if (violations.size() == 0) {
            return true;
        } else {
            // The message is built only when warnings are logged; each violation adds path:message
            // and a comma, and the last comma is cut off, so two violations give "a:x,b:y".
            if (LOGGER.isWarnEnabled()) {
                StringBuffer errorMessage = new StringBuffer();
                errorMessage.append("XMLのバリデーションでエラーが発生しました。 ");
                for (ConstraintViolation<T> violation : violations) {
                    errorMessage.append(violation.getPropertyPath().toString());
                    errorMessage.append(":");
                    errorMessage.append(violation.getMessage());
                    errorMessage.append(",");
                }
                LOGGER.warn(errorMessage.substring(0, errorMessage.length() - 1));
            }
            return false;
        }

    }

    /**
     * 外部カタログ情報を取得します。
     */
    private ExternalCatalogMaster getExternalCatalog(PunchOutOrderMessageDocument document, String buyerCompanyCode, String supplierCode) {
        // The sender's domain and identity from the cXML header identify the catalog system,
        // combined here with the codes saved at setup.
        String catalogSystemDomain = document.getHeader().getSender().getCredential().getDomain();
        String catalogSystemId = document.getHeader().getSender().getCredential().getIdentity().getValue();
        // May return null, which authenticate treats as a failure.
        return externalCatalogDataAccess.findByCatalogSystemId(buyerCompanyCode, supplierCode, catalogSystemDomain, catalogSystemId);
    }

    /**
     * 取引先認証
     */
    private void authenticate(String sharedSecret, ExternalCatalogMaster externalCatalog) {
        // The comparison is an exact, case-sensitive String.equals; a missing catalog fails the
        // same way as a wrong secret, with the same message.
        if (externalCatalog != null && externalCatalog.getCatalogSystemPassword().equals(sharedSecret)) {
            return;
        }
        throw new RuntimeException("取引先の認証失敗しました。");
    }

    /**
     * セッションからBuyerCookieの検証をします。
     */
    private ExternalCatalogInfo validateBuyerCookie(HttpSession session, PunchOutOrderMessageDocument document) {
        // The sender credential is first mapped to a catalog id, which is the key setup used in
        // the session map.
        String catalogSystemDomain = document.getHeader().getSender().getCredential().getDomain();
        String catalogSystemId = document.getHeader().getSender().getCredential().getIdentity().getValue();
        String externalCatalogId = externalCatalogDataAccess.findExternalCatalogId(catalogSystemDomain, catalogSystemId);
        // An unknown sender is rejected before the session is consulted.
        if (externalCatalogId == null) {
            throw new RuntimeException("取引先の認証失敗しました。");
        }
        ExternalCatalogInfo buyerInfo;
        synchronized (session) {
            @SuppressWarnings("unchecked")
            Map<String, ExternalCatalogInfo> buyerCookieMap = (Map<String, ExternalCatalogInfo>) session.getAttribute(ExternalCatalogConstants.ACTIVE_BUYER_COOKIE);
            // No map means setup never ran in this session.
            if (buyerCookieMap == null) {
                throw new RuntimeException("無効なBuyerCookieです。");
            }
            // A map without this catalog's entry, or an entry without a cookie, counts as an
            // invalid cookie.
            buyerInfo = buyerCookieMap.get(externalCatalogId);
            String buyerCookie = buyerInfo == null ? null : buyerInfo.getBuyerCookie();
            if (buyerCookie == null) {
                throw new RuntimeException("無効なBuyerCookieです。");
            }
            // The cookie echoed in the order message must equal the stored one exactly; all three
            // cookie failures throw the same message.
            if (!buyerCookie.equals(document.getMessage().getPunchOutOrderMessage().getBuyerCookie().getValue())) {
                throw new RuntimeException("無効なBuyerCookieです。");
            }

        }
        // The returned entry carries the buyer, section, item and supplier codes from setup, which
        // the rest of checkout uses.
        return buyerInfo;
    }

    /**
     * ItemInをCatalogPurReqに変換します。
     */
    private CatalogPurReq convertToCatalogPurReq(ItemIn itemIn, ExternalCatalogInfo externalCatalogInfo) {
        // Builds one purchase request by starting from the master price record of the dummy item
        // and overwriting fields with values from the cXML item and the codes saved at setup.
        CatalogPurReq catalogPurReq = new CatalogPurReq();

        // The lookup uses the setup's item code, not the supplier part id, so every item from one
        // catalog starts from the same price record.
        PriceArticle priceArticle = masterUtil.getPurPriceInfo(externalCatalogInfo.getSupllierCode(),
                externalCatalogInfo.getBuyerCompanyCode(), externalCatalogInfo.getItemCode(), externalCatalogInfo.getBuyerSectionCode());


        // The tax indicator starts as the cXML tax code.
        priceArticle.getTaxCalculationInd().getTaxInd().setTaxInd(itemIn.getItemDetail().getTaxCode());

        // 軽減税率が有効な場合、外部カタログの税区分が軽減税率なら税区分8をセットする
        if (amountUtil.getValueAddedTaxReliefExistByDate(AppUtil.getSysDate())) {
            // Applies only when reduced rates exist on today's date: tax code "5" with tax class
            // "1" becomes "8" when they exist and stays "5" otherwise; any other tax class keeps
            // the cXML code.
            String taxClass = itemIn.getItemDetail().getTaxClass();
            if (StringUtils.isNotBlank(taxClass) && "1".equals(taxClass)) {
                priceArticle.getTaxCalculationInd().getTaxInd().setTaxInd("8");
            }
        }

        priceArticle.setRefUrl(itemIn.getItemDetail().getUrl().getValue());


        // Lead time, reference URL and unit price from the cXML overwrite the master values on the
        // price record.
        priceArticle.getStandardDelivDayCount().getStandardDelivDayCount().setDayCount(itemIn.getItemDetail().getLeadTime().getValue());

        priceArticle.getBuyPrice().getAmount().setAmount(itemIn.getItemDetail().getUnitPrice().getMoney().getValue());


        // PriceArticleIdentify作成処理

        PriceArticleIdentify priceArticleIdentify = new PriceArticleIdentify();


        // Buyer company and section come from the setup entry, not from the cXML.
        priceArticleIdentify.setBuyerCompanyCd(externalCatalogInfo.getBuyerCompanyCode());

        priceArticleIdentify.setBuyerSectionCd(externalCatalogInfo.getBuyerSectionCode());

        // 外部システム側から送ってきた品目コードを登録する
        priceArticleIdentify.setItemCd(itemIn.getItemId().getSupplierPartId().getValue());

        priceArticleIdentify.setSupCd(externalCatalogInfo.getSupllierCode());

        // The identify's item code is the supplier part id, while its dummy item code keeps the
        // setup's item code, which isSingleCurrency later uses to fetch the price record again.
        priceArticleIdentify.setDummyItemCd(externalCatalogInfo.getItemCode());

        priceArticle.setPriceArticleIdentify(priceArticleIdentify);
        priceArticle.getBuyPrice().getAmount().setAmount(itemIn.getItemDetail().getUnitPrice().getMoney().getValue());


        catalogPurReq.setPriceArticle(priceArticle);

        // カタログフラグに応じて単価作成フラグを設定する
        if ("0".equals(catalogPurReq.getPriceArticle().getCatalogFlg())) {
            // The master record's catalog flag decides this: "0" gives price create flag "1", "1"
            // gives "2", and any other value leaves the flag alone and sets catalog indicator "0".
            catalogPurReq.getPriceCreateFlg().setPriceCreateFlg("1");

        } else if ("1".equals(catalogPurReq.getPriceArticle().getCatalogFlg())) {
            catalogPurReq.getPriceCreateFlg().setPriceCreateFlg("2");
        } else {

            catalogPurReq.getPriceArticle().setCatalogInd("0");
        }


        // 資材担当者（ユーザ情報）
        User user = masterUtil.getBuyerUserLanguageInfoByCompanyAndSectioncd(priceArticleIdentify.getBuyerCompanyCd(), priceArticle.getBuyUser().getBuyUser().getUserID());
        // The user id is whatever the master price record carries; only the name is filled, and
        // only when the user is found.
        if (user != null) {
            priceArticle.getBuyUser().getBuyUser().setUserName(user.getUserName());
        }

        // 品目
        Item item = masterUtil.getItemLanguageInfo(externalCatalogInfo.getItemCode());
        // The master item for the dummy code replaces the price record's item; otherwise the
        // record's own item is kept and edited in place.
        if (item != null) {
            priceArticle.setItem(item);
        } else {
            item = priceArticle.getItem();
        }

        // 会社コードと品目CD
        item.setItemCompanyCd(externalCatalogInfo.getBuyerCompanyCode());
        // Item code and name come from the cXML; the part number is copied only when the cXML
        // supplies one, otherwise the existing value stays.
        item.setItemCd(itemIn.getItemId().getSupplierPartId().getValue());
        item.setItemName(itemIn.getItemDetail().getDescription().getShortName().getValue());

        if (itemIn.getItemDetail().getManufacturerPartID() != null && itemIn.getItemDetail().getManufacturerPartID().getValue() != null) {
            item.setKatashiki(itemIn.getItemDetail().getManufacturerPartID().getValue());
        }

        // 品目分類
        String itemClassL = "";
        String itemClassM = "";
        String itemClassS = "";
        if (item != null) {
            // Class codes come from the chosen item, and their names are filled only when the
            // class is found.
            itemClassL = item.getItemClass().getItemClassL();
            itemClassM = item.getItemClass().getItemClassM();
            itemClassS = item.getItemClass().getItemClassS();
        }
        ItemClass itemClass = masterUtil.getItemClassLanguageInfo(itemClassL, itemClassM, itemClassS);
        if (itemClass != null) {
            item.getItemClass().setItemClassL(item.getItemClass().getItemClassL());
            item.getItemClass().setItemClassM(item.getItemClass().getItemClassM());
            item.getItemClass().setItemClassS(item.getItemClass().getItemClassS());
            item.getItemClass().setItemClassNameL(itemClass.getItemClassNameL());
            item.getItemClass().setItemClassNameM(itemClass.getItemClassNameM());
            item.getItemClass().setItemClassNameS(itemClass.getItemClassNameS());
        }
        priceArticle.setItem(item);


        // 勘定科目
        Subject subject = masterUtil.getSubjectInfoByItem(externalCatalogInfo.getItemCode());
        // The subject keeps the request's default unless the dummy item maps to one.
        if (null != subject) {
            catalogPurReq.setSubject(subject);
        }

        // サプライヤー情報
        priceArticle.getSupplierFrom().setSupCompanyCd(externalCatalogInfo.getBuyerCompanyCode());

        // The supplier's company code is set to the buyer company code; supplier names and the
        // request currency are filled only when the supplier master is found.
        priceArticle.getSupplierFrom().setSupCd(externalCatalogInfo.getSupllierCode());
        SupplierFrom supplierFrom = masterUtil.getSupplierLanguageInfo(
                priceArticleIdentify.getSupCd());

        if (supplierFrom != null) {
            priceArticle.getSupplierFrom().getSupplierName().setSupplierName(supplierFrom.getSupplierName().getSupplierName());
            priceArticle.getSupplierFrom().getSupplierName().setSupplierAbbrName(supplierFrom.getSupplierName().getSupplierAbbrName());
            // 通貨
            catalogPurReq.getAmountMng().getCurrency().setCurrencyCd(supplierFrom.getCurrency().getCurrencyCd());
        }

        // 適用税率
        String taxInd = priceArticle.getTaxCalculationInd().getTaxInd().getTaxInd();

        // The rate uses the final indicator, so the "8" override above affects it, together with
        // today's date.
        BigDecimal taxRate = amountUtil.getTaxRateByTaxInd(taxInd, AppUtil.getSysDate());
        // 税率
        catalogPurReq.getAmountMng().getTaxRate().setTaxRate(taxRate);

        // Manufacturer name is the cXML value or an empty string, and the manufacturer code is
        // always emptied.
        if (itemIn.getItemDetail().getManufacturerName() != null && itemIn.getItemDetail().getManufacturerName().getValue() != null) {
            catalogPurReq.getPriceArticle().getItem().getManufact()
                    .setManufactName(itemIn.getItemDetail().getManufacturerName().getValue());

        } else {
            catalogPurReq.getPriceArticle().getItem().getManufact().setManufactName("");

        }

        catalogPurReq.getPriceArticle().getItem().getManufact().setManufactCd("");
        // 単価マーク
        String currencyPriceMark = AppUtil.getCurrencyMarkByCurrencyCd(catalogPurReq.getPriceArticle()
                .getSupplierFrom().getCurrency().getCurrencyCd());
        // The mark is looked up from the currency on the price record's supplier, not from the
        // request's amount currency set above, and is set only when one is found.
        if (currencyPriceMark != null) {
            catalogPurReq.getPriceArticle().getSupplierFrom().getCurrency().setCurrencyMark(currencyPriceMark);
        }

        // 単位
        String unitCd = "";
        if (item != null) {
            // The unit code comes from the master item and stays unset when there is none.
            unitCd = item.getUnit().getUnitCd();
        }
        // The unit name is filled only when found; the code is stored even when empty.
        Unit unit = masterUtil.getUnitLanguageInfo(unitCd);
        catalogPurReq.getPriceArticle().getItem().getUnit().setUnitCd(unitCd);

        if (unit != null) {
            catalogPurReq.getPriceArticle().getItem().getUnit().setUnitName(unit.getUnitName());
        }


        // 会社名
        Company company = masterUtil.getCompanyInfo(priceArticleIdentify.getBuyerCompanyCd());
        // Company, section and section place codes are always set; each name is set only when its
        // master row is found.
        catalogPurReq.getPriceArticle().getItem().setItemCompanyCd(priceArticleIdentify.getBuyerCompanyCd());
        // 会社コード
        catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().getCompany()
                .setCompanyCd(priceArticleIdentify.getBuyerCompanyCd());
        if (company != null) {
            catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().getCompany()
                    .setCompanyName(company.getCompanyName());
        }
        // 部門
        Section section = masterUtil.getSectionLanguageInfoByCompanyAndSectioncd(
                priceArticleIdentify.getBuyerCompanyCd(),
                priceArticleIdentify.getBuyerSectionCd());

        // 部門CD
        catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().setSectionCd(priceArticleIdentify.getBuyerSectionCd());

        if (section != null) {
            catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().setSectionName(section.getSectionName());
        }
        // 事業所
        String sectionPlaceCd = "";
        // Without a section the place code is empty, and the lookup is made with that empty code.
        if (section != null) {
            sectionPlaceCd = section.getSectionPlace().getSectionPlaceCd();
        }

        SectionPlace sectionPlace = masterUtil.getSectionPlaceLanguageInfo(
                priceArticleIdentify.getBuyerCompanyCd(), sectionPlaceCd);

        // 事業所CD
        catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().getSectionPlace().setSectionPlaceCd(sectionPlaceCd);


        if (sectionPlace != null) {
            catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().getSectionPlace()
                    .setSectionPlaceName(sectionPlace.getSectionPlaceName());
        }

        // 必要数量
        if (priceArticle != null && priceArticle.getMinCustVol().getMinCustVol().isNotEmpty()) {
            // Quantity follows the cXML only when the master price record has a minimum order
            // quantity; otherwise it is forced to "1", so a cXML quantity of 3 without a minimum
            // still gives 1.
            catalogPurReq.getHopeVol().getHopeVol().setVol(itemIn.getQuantity());
        } else {
            catalogPurReq.getHopeVol().getHopeVol().setVol("1");
        }

        // 入力金額
        BigDecimal buyPrice = BigDecimal.ZERO;
        // 購入単価が存在場合
        if (priceArticle != null) {
            // The unit price is parsed from the cXML money value; a non-numeric value throws
            // NumberFormatException.
            buyPrice = new BigDecimal(itemIn.getItemDetail().getUnitPrice().getMoney().getValue());
        }
        BigDecimal vol = new BigDecimal(catalogPurReq.getHopeVol().getHopeVol().getVol());
        // The requested amount is price times quantity, e.g. 120.5 × 3 gives "361.5".
        catalogPurReq.getReqAmount().setAmount(buyPrice.multiply(vol).toString());
        // 金額計算処理
        // 必要数 必要金額 購入通貨 　
        // 通貨
        String currencyCd = catalogPurReq.getPriceArticle().getSupplierFrom().getCurrency().getCurrencyCd();

        // A missing exchange rate counts as zero when converting.
        BigDecimal cnvrate = amountUtil.getRateByCurrency(currencyCd, AppUtil.getSysDate());
        if (cnvrate == null) {
            cnvrate = BigDecimal.ZERO;
        }
        // The slip amount is computed again through calculateAmount with the currency before
        // conversion to the company amount; the converted amount is stored only when non-null.
        String multiplyAmount = amountUtil.calculateAmount(String.valueOf(buyPrice), String.valueOf(vol),
                currencyCd);
        BigDecimal cnvAmount = amountUtil.convertSlipAmountToCompanyAmount(cnvrate, new BigDecimal(multiplyAmount));

        if (cnvAmount != null) {
            catalogPurReq.getCnvAmount().getCnvAmount().setAmount(String.valueOf(cnvAmount));
        }

        // Nothing above sets the request number, so every extra-data entry carries whatever value
        // the new request holds.
        String purReqNo = catalogPurReq.getPurReqNo().getPurReqNo();

        ExternalCatalogDataList externalCatalogDataList = createExternalCatalogList(itemIn, purReqNo, externalCatalogInfo.getItemCode());
        catalogPurReq.setExternalCatalogDataList(externalCatalogDataList);

        // 希望納入時期のセット
        catalogPurReq.getHopeDlvEst().getHopeDlvEst().setDateOfymd(itemIn.getItemDetail().getDeliveryDate());

        // 取引先【管理対象緑表示】
        priceArticle.setGreenFlg("1");

        // 追加済みフラグをtrueにします
        priceArticleIdentify.setIsAddedFlag(true);
        // The green flag and added flag were set on the price record and its identify, both
        // reachable from the returned request.
        return catalogPurReq;
    }

    /**
     * 外部カタログ関連の項目をexternalCatalogDataListに設定する。
     *
     * @param itemIn
     * @param purReqNo
     * @param dummyItemCode
     */
    private ExternalCatalogDataList createExternalCatalogList(ItemIn itemIn, String purReqNo, String dummyItemCode) {
        // Builds the extra-data entries in a fixed order: ten cXML detail fields, then the dummy
        // item code, then one entry per extended extrinsic.
        List<ExternalCatalogData> list = new ArrayList<ExternalCatalogData>();
        list.add(new ExternalCatalogData(purReqNo, "leadTime", itemIn.getItemDetail().getLeadTime().getValue(), false));
        list.add(new ExternalCatalogData(purReqNo, "taxCode", itemIn.getItemDetail().getTaxCode(), false));
        list.add(new ExternalCatalogData(purReqNo, "deliveryDate", itemIn.getItemDetail().getDeliveryDate(), false));
        list.add(new ExternalCatalogData(purReqNo, "url", itemIn.getItemDetail().getUrl().getValue(), false));
        list.add(new ExternalCatalogData(purReqNo, "imageUrl", itemIn.getItemDetail().getImageUrl(), false));
        // The fourth argument is true only for the five display fields.
        list.add(new ExternalCatalogData(purReqNo, "display1", itemIn.getItemDetail().getDisplay1(), true));
        list.add(new ExternalCatalogData(purReqNo, "display2", itemIn.getItemDetail().getDisplay2(), true));
        list.add(new ExternalCatalogData(purReqNo, "display3", itemIn.getItemDetail().getDisplay3(), true));
        list.add(new ExternalCatalogData(purReqNo, "display4", itemIn.getItemDetail().getDisplay4(), true));
        list.add(new ExternalCatalogData(purReqNo, "display5", itemIn.getItemDetail().getDisplay5(), true));

        // 外部仕入マスタに登録されたダミー品目コード
        list.add(new ExternalCatalogData(purReqNo, "dummyItemCode", dummyItemCode, false));

        // 任意フィールド
        for (Extrinsic extrinsic : itemIn.getItemDetail().getExtendedExtrinsics()) {
            // Extrinsic names become keys as given, so repeated names, or a name equal to a fixed
            // key, add further entries rather than replacing one.
            list.add(new ExternalCatalogData(purReqNo, extrinsic.getName(), extrinsic.getValue(), false));
        }

        return new ExternalCatalogDataList(list);
    }

    /**
     * 取り込む商品が、取り込み済み商品およびショッピングカートの商品と同じ通貨かを判定します。
     */
    private boolean isSingleCurrency(CatalogPurReq catalogPurReq) {

        // Reads the cart and the stored checkouts through AppUtil; with neither present, any
        // currency is accepted.
        Cart cart = (Cart) AppUtil.getSessionAttribute("shoppingCart");
        @SuppressWarnings("unchecked")
        List<CatalogPurReq> checkouts = (List<CatalogPurReq>) AppUtil.getSessionAttribute(ExternalCatalogConstants.PUNCHOUT_CHECKOUT_ITEMS);
        if (cart == null && (checkouts == null || checkouts.size() == 0)) {
            return true;
        } else {
            // The incoming item's currency comes from the master price record fetched again via
            // the dummy item code, not from the supplier master used in conversion; with no record
            // it is empty and then differs from any non-empty stored currency.
            PriceArticleIdentify priceArticleIdentify = catalogPurReq.getPriceArticle().getPriceArticleIdentify();
            // 取り込み商品の通貨情報は取得します
            PriceArticle priceArticle = masterUtil.getPurPriceInfo(
                    priceArticleIdentify.getSupCd(),
                    priceArticleIdentify.getBuyerCompanyCd(),
                    priceArticleIdentify.getDummyItemCd(),
                    priceArticleIdentify.getBuyerSectionCd());
            String currencyCd = "";
            if (priceArticle != null) {
                currencyCd = priceArticle.getSupplierFrom().getCurrency()
                        .getCurrencyCd();
            }
            // 取り込み済みの商品と通貨を比較する
            if (checkouts != null) {
                // Each stored checkout is compared in turn; the first mismatch records E214 and
                // returns false, while stored items whose price record is missing are skipped. For
                // example, stored USD against incoming JPY gives false.
                for (CatalogPurReq catalog : checkouts) {
                    PriceArticleIdentify existPriceArticleIdentify = catalog.getPriceArticle().getPriceArticleIdentify();
                    String itemCd = existPriceArticleIdentify.getDummyItemCd();

                    PriceArticle existPriceArticle = masterUtil.getPurPriceInfo(
                            existPriceArticleIdentify.getSupCd(),
                            existPriceArticleIdentify.getBuyerCompanyCd(),
                            itemCd,
                            existPriceArticleIdentify.getBuyerSectionCd());

                    if (existPriceArticle != null && !currencyCd.equals(existPriceArticle.getSupplierFrom().getCurrency().getCurrencyCd())) {
                        MessageUtil.setErrorMessage("E214");
                        return false;
                    }
                }
            }
            // Only the first cart entry is compared.
            List<PriceArticleIdentify> priceArticleList = cart == null ? null : cart.getPriceArticleIdentifyList();
            if (priceArticleList == null || priceArticleList.size() == 0) {
                return true;
            } else {
                // ShoppingCartに1件の取引先の通貨種類情報は取得します
                PriceArticleIdentify existPriceArticleIdentify = priceArticleList.get(0);

                // A cart entry uses its dummy item code when present and its own item code when
                // that is blank.
                String itemCd = StringUtils.isBlank(existPriceArticleIdentify
                        .getDummyItemCd()) ? existPriceArticleIdentify
                        .getItemCd() : existPriceArticleIdentify
                        .getDummyItemCd();

                PriceArticle existPriceArticle = masterUtil.getPurPriceInfo(
                        existPriceArticleIdentify.getSupCd(),
                        existPriceArticleIdentify.getBuyerCompanyCd(),
                        itemCd,
                        existPriceArticleIdentify.getBuyerSectionCd());

                // Returns whether the incoming currency equals this cart entry's currency.
                if (existPriceArticle != null) {
                    String existCurrencyCd = existPriceArticle
                            .getSupplierFrom().getCurrency().getCurrencyCd();

                    // ショッピングカートの商品と通貨が同じかを返す
                    return currencyCd.equals(existCurrencyCd);
                } else {
                    // ShoppingCartに追加された商品の単価種別情報を取得できない場合、
                    // If the cart entry's price record cannot be found, the item is accepted.
                    return true;
                }
            }
        }
    }
}
