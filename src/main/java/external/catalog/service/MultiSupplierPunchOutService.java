/*
 * Turns a Base64-encoded cXML PunchOut order message from an external catalog into cart lines in
 * the buyer's HTTP session. The public checkout method decodes and unmarshals the message and
 * validates its header. It then matches the buyer cookie against the session's active cookie map
 * and authenticates the sender's shared secret against the external catalog master. Each ItemIn is
 * checked against the purchase price and supplier masters and by Bean Validation. Items that pass
 * both are converted to CatalogPurReq and appended, under a lock on the session and a
 * single-currency check, to the PUNCHOUT_CHECKOUT_ITEMS list, and an error code string is
 * returned.
 */
package external.catalog.service;

import external.catalog.ExternalCatalogConstants;
import external.catalog.dataaccess.ExternalCatalogDataAccess;
import external.catalog.dataaccess.PunchOutSetupRequestDataAccess;
import external.catalog.dto.ExternalCatalogInfo;
import external.catalog.model.ExternalCatalogMaster;
import external.catalog.model.cxml.common.Extrinsic;
import external.catalog.model.cxml.order.message.ItemIn;
import external.catalog.model.cxml.order.message.PunchOutOrderMessageDocument;
import external.catalog.model.exception.ExternalCatalogException;

import fw.common.util.AmountUtil;
import fw.common.util.AppUtil;
import fw.common.util.MasterUtil;
import fw.common.util.MessageUtil;
import fw.dataaccess.MasterExistCheckMapper;
import fw.domain.MasterCheckInfo;
import fw.domain.MasterCheckResultInfo;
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
import fw.domain.mst.supplier.supplier.SupplierIdentify;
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
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * マルチサプライヤーPunchOut Service
 *
 */
@Service
public class MultiSupplierPunchOutService {

    /** ロガー */
    private final Logger LOGGER = LoggerFactory.getLogger(MultiSupplierPunchOutService.class);

    /** バリデータ */
    private Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    /** PunchOut用DataAccess */
    @Autowired
    private PunchOutSetupRequestDataAccess punchOutSetupRequestDataAccess;

    /** 外部カタログDataAccess */
    @Autowired
    ExternalCatalogDataAccess externalCatalogDataAccess;

    /** マスタ支援 */
    @Autowired
    private MasterUtil masterUtil;

    /**
     * Used during conversion for the reduced-tax check, the tax rate, the currency rate, the
     * amount calculation and the company-currency conversion.
     */
    @Autowired
    private AmountUtil amountUtil;

    /** マスタチェック支援 Mapper*/
    @Autowired
    private MasterExistCheckMapper masterExistCheckMapper;

    /**
     * 外部カタログからの発注側カートへの明細登録する。
     *
     * @param cXMLBase64 cXML
     * @param session HTTPセッション
     *
     * @return 注文明細Itemタグチェック結果(未確定明細)
     */
    public String checkout(String cXMLBase64, HttpSession session) throws UnsupportedEncodingException {
        // チェックアウトXMLの解析
        PunchOutOrderMessageDocument document = createXmlDocument(PunchOutOrderMessageDocument.class, cXMLBase64);

        // XMLの妥当性チェック
        if (!validate(document.getHeader())) {
            // Header failure aborts before the buyer cookie is read or the session is touched, so
            // a malformed message adds nothing to the cart.
            throw new RuntimeException("チェックアウトXMLが不正です。");
        }

        // buyerCookieの検証
        ExternalCatalogInfo buyerInfo = validateBuyerCookie(session, document);

        // パスワードの取得
        String sharedSecret = document.getHeader().getSender().getCredential().getSharedSecret().getValue();

        // 外部カタログの取得
        ExternalCatalogMaster externalCatalog = getExternalCatalog(document, buyerInfo.getBuyerCompanyCode(), buyerInfo.getSupllierCode());

        // 認証
        authenticate(sharedSecret, externalCatalog);

        // Both flags start true and are only ever cleared, so one failing item is enough to make
        // the method return an error code.
        boolean isAllItemExists = true;
        boolean isAllItemValid = true;
        List<ItemIn> validItems = new ArrayList<>();

        // The loop never stops early: every item runs both checks, so each failure is logged even
        // after the first one.
        for (ItemIn item : document.getMessage().getPunchOutOrderMessage().getItemIns()) {
            boolean checkResult = masterExistCheck(buyerInfo, item);

            // 明細の妥当性チェック
            boolean validateResult = validate(item);

            // すべての項目がマスタに存在するか
            if (!checkResult) {
                isAllItemExists = false;
            }
            // すべての項目の正当性
            if (!validateResult) {
                isAllItemValid = false;
            }
            // すべてのチェックを通過したものをバリッドアイテムとみなす。
            if (checkResult && validateResult) {
                // Items failing either check are dropped from the cart without an exception; the
                // caller learns of them only through the returned code.
                validItems.add(item);
            }
        }

        // チェック結果を問わず、チェックアウトする。
        checkout(session, validItems, buyerInfo);

        // チェック結果に応じてエラーコードを返却する。
        if (!isAllItemValid) {
            // E276 明細の妥当性チェックエラー
            return "E276";
        } else if (!isAllItemExists) {
            // E286 マスタ存在チェックエラー
            return "E286";
        } else {
            // An empty string means every item passed both checks. E276 takes priority over E286:
            // if one item fails validation and another lacks a supplier master, the result is
            // "E276".
            return "";
        }
    }

    /**
     * マスタ存在チェック（購買価格マスタ・取引先マスタ）.
     *
     * @param buyerInfo 外部カタログ情報
     * @param item PunchOutアイテム情報
     * @return true:存在チェックOK、false:チェックNG
     */
    private boolean masterExistCheck(ExternalCatalogInfo buyerInfo, ItemIn item) {

        // 取引先IDのない明細はチェックNG
        if (item.getSupplierId() == null) {
            // Returning here also protects the two lookups below, which both dereference
            // getSupplierId().getValue().
            return false;
        }

        // 購買価格マスタの存在チェック
        boolean result = purPriceExistCheck(buyerInfo, item);

        // 取引先マスタの存在チェック
        result = result && supplierExistCheck(buyerInfo, item);

        // The && short-circuits, so when the price master is missing the supplier lookup is
        // skipped and only the price-master error is logged.
        return result;
    }

    /**
     * マスタ存在チェック（取引先マスタ）.
     *
     * @param buyerInfo 外部カタログ情報
     * @param item PunchOutアイテム情報
     * @return true:存在チェックOK、false:チェックNG
     */
    private boolean supplierExistCheck(ExternalCatalogInfo buyerInfo, ItemIn item) {

        // 取引先マスタ情報の存在チェック
        SupplierIdentify supplierIdentify = new SupplierIdentify();
        // The supplier key is the buyer company from the session's catalog info plus the supplier
        // ID sent in the item.
        supplierIdentify.setCompanyCd(buyerInfo.getBuyerCompanyCode());
        supplierIdentify.setSupCd(item.getSupplierId().getValue());

        // 取引先マスタ抽出
        MasterCheckInfo<SupplierIdentify> masterCheckInfo = new MasterCheckInfo<SupplierIdentify>(supplierIdentify);
        // The generic existence mapper is pointed at the supplier table; the result row carries
        // the termination flag and validity dates tested below.
        masterCheckInfo.setTableName("M_SUPPLIER");
        masterCheckInfo.setValidDateKeyFlg("1");

        // DB抽出
        MasterCheckResultInfo masterCheckResultInfo = masterExistCheckMapper.search(masterCheckInfo);

        // マスタの判定：マスタの存在確認
        boolean result = true;
        // Three cases fail: no row, a termination flag of "1", or a true result from
        // AppUtil.isValidRangeDate on the row's start and end dates.
        if (masterCheckResultInfo == null) {
            result = false;
        } else if ("1".equals(masterCheckResultInfo.getTermFlg())) {
            result = false;
        } else if (AppUtil.isValidRangeDate(masterCheckResultInfo.getValidStartDate(), masterCheckResultInfo.getValidEndDate())) {
            result = false;
        }

        // NGの場合はエラーログ出力
        if (!result) {
            // Logged with the E286 code so it can be matched with the E286 result returned by
            // checkout.
            LOGGER.error(String.format(
                    "E286 取引先マスタが存在しません。購買会社コード:%s 取引先コード:%s",
                    buyerInfo.getBuyerCompanyCode(), item.getSupplierId().getValue()));
        }

        return result;
    }

    /**
     * マスタ存在チェック（購買価格マスタ）.
     *
     * @param buyerInfo 外部カタログ情報
     * @param item PunchOutアイテム情報
     * @return true:存在チェックOK、false:チェックNG
     */
    private boolean purPriceExistCheck(ExternalCatalogInfo buyerInfo, ItemIn item) {

        // 購買価格マスタの存在チェック
        PriceArticle priceArticle = masterUtil.getPurPriceInfo(
                item.getSupplierId().getValue(),
                buyerInfo.getBuyerCompanyCode(),
                buyerInfo.getItemCode(),
                buyerInfo.getBuyerSectionCode());

        // マスタの判定：マスタの存在確認
        if (priceArticle == null) {
            // NGの場合はエラーログ出力
            LOGGER.error(String.format(
                    "E286 購買価格マスタが存在しません。購買会社コード:%s 購買部門コード:%s 取引先コード:%s 品名コード:%s",
                    buyerInfo.getBuyerCompanyCode(), buyerInfo.getBuyerSectionCode(), item.getSupplierId().getValue(), buyerInfo.getItemCode()));
            // The lookup uses the item code from the session's catalog info, not the supplier part
            // ID in the message, so every item of one catalog is priced against the same master
            // item.
            return false;
        }

        return priceArticle != null;
    }

    /**
     * 外部カタログ明細を商品カートに明細追加.
     *
     * @param session セッション
     * @param validItems 検証OKの明細アイテム
     * @param buyerInfo PunchOutの購買側ユーザの外部カタログ情報
     */
    private void checkout(HttpSession session, List<ItemIn> validItems, ExternalCatalogInfo buyerInfo) {

        // The list is read, extended and written back as one step; locking the session object
        // serializes threads that lock the same object so neither overwrites the other's
        // additions.
        synchronized (session) {
            // チェックアウト情報を取得
            List<CatalogPurReq> checkouts = (List<CatalogPurReq>) session.getAttribute(ExternalCatalogConstants.PUNCHOUT_CHECKOUT_ITEMS);

            // On the first checkout of a session no list exists yet, so a new one is started and
            // stored at the end.
            if (checkouts == null) {
                checkouts = new ArrayList<>();
            }

            for (ItemIn item : validItems) {

                // カタログ購買依頼に変換
                CatalogPurReq catalogPurReq = convertToCatalogPurReq(item, buyerInfo);

                // The check sees items already added earlier in this same loop, so two items in
                // one message with different supplier currencies also fail. The exception skips
                // the setAttribute below, so a list created in this call is not stored.
                if (!isSingleCurrency(catalogPurReq, checkouts)) {
                    // E214 通貨が異なる明細が含まれている
                    throw new ExternalCatalogException(MessageUtil.getMessage("E214"));
                }

                // 商品カートの明細に追加
                checkouts.add(catalogPurReq);
            }

            // Writing the list back is required when it was created in this call; otherwise the
            // new items would be lost.
            session.setAttribute(ExternalCatalogConstants.PUNCHOUT_CHECKOUT_ITEMS, checkouts);
        }
    }

    /**
     * Base64エンコードされたcXMLを指定クラスのオブジェクトに変換する。
     *
     * @param cls 変換先クラス
     * @param cXMLBase64 Base64エンコードされたcXML
     * @return 変換結果
     */
    private <T> T createXmlDocument(Class<T> cls, String cXMLBase64) throws UnsupportedEncodingException {

        // Declared outside the try so the finally block can close it whether parsing succeeds or
        // fails.
        BufferedReader reader = null;
        try {
            // A new JAXB context is built for the requested class on every call.
            JAXBContext ctx = JAXBContext.newInstance(cls);
            Unmarshaller unmarshaller = ctx.createUnmarshaller();

            // The payload is Base64-decoded and always read as UTF-8, whatever encoding the XML
            // declaration names.
            reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(Base64.decodeBase64(cXMLBase64)), "UTF-8"));

            // DTD・外部エンティティを解決しない
            XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
            // DTD support and external entities are switched off on the StAX factory, and
            // unmarshalling reads from that stream reader rather than the raw reader so these
            // settings actually apply.
            xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(reader);

            // Unchecked cast: the root element must unmarshal to the requested class, otherwise a
            // ClassCastException surfaces at the caller.
            T cXML = (T) unmarshaller.unmarshal(xmlStreamReader);

            if (LOGGER.isDebugEnabled()) {
                // The payload is decoded a second time only for debug output, and the shared
                // secret is masked before logging.
                String str = new String(Base64.decodeBase64(cXMLBase64), "UTF-8");
                LOGGER.debug("応答XML：" + maskSharedSecret(str));

            }
            return cXML;
        } catch (JAXBException | XMLStreamException e) {
            // Both JAXB and StAX failures are wrapped with the masked document text; the
            // UnsupportedEncodingException from building strings propagates as declared.
            throw new RuntimeException("XMLの解析に失敗しました。 " + maskSharedSecret(new String(Base64.decodeBase64(cXMLBase64), "UTF-8")), e);
        } finally {
            if (reader != null) {
                try {
                    // Close failures are swallowed so they cannot replace the parse result or the
                    // original exception.
                    reader.close();
                } catch (IOException e) {
                    // 処理なし
                }
            }
        }

    }

    /**
     * XML中のSharedSecretの値を伏せ字にする。
     *
     * @param xml XML文字列
     * @return SharedSecretを伏せ字にしたXML文字列
     */
    private static String maskSharedSecret(String xml) {
        // (?s) lets the dot span line breaks, and the lazy .*? stops at the nearest closing tag,
        // so each element is masked separately. Example: <SharedSecret type="x">abc</SharedSecret>
        // becomes <SharedSecret type="x">****</SharedSecret>, since group 1 keeps the opening tag
        // with its attributes.
        return xml.replaceAll("(?s)(<SharedSecret[^>]*>).*?(</SharedSecret>)", "$1****$2");
    }

    /**
     * バリデーションチェックを実行する
     *
     * @param cXML cXML
     * @return エラーがない場合はtrue、あればfalse
     */
    private <T> boolean validate(T cXML) {

        // Runs the Bean Validation constraints declared on the object; it serves both the cXML
        // header and each ItemIn.
        Set<ConstraintViolation<T>> violations = this.validator.validate(cXML);

        // エラーなしの場合
        if (violations.size() == 0) {
            return true;
        } else if (LOGGER.isWarnEnabled()) {
            // The message is built only when warn logging is on, but false is returned either way.
            StringBuffer errorMessage = new StringBuffer();
            errorMessage.append("XMLのバリデーションでエラーが発生しました。 ");
            for (ConstraintViolation<T> violation : violations) {
                errorMessage.append(violation.getPropertyPath().toString());
                errorMessage.append(":");
                errorMessage.append(violation.getMessage());
                errorMessage.append(",");
            }
            // Drops the trailing comma. Example: two violations produce "… a:msg1,b:msg2".
            LOGGER.warn(errorMessage.substring(0, errorMessage.length() - 1));
        }

        return false;
    }

    /**
     * 外部カタログの取得
     *
     * @param document チェックアウトXML
     * @param buyerCompanyCode 購買会社コード
     * @param supplierCode 取引先コード
     * @return 外部カタログ
     */
    private ExternalCatalogMaster getExternalCatalog(PunchOutOrderMessageDocument document, String buyerCompanyCode, String supplierCode) {

        // カタログ種別
        String catalogSystemDomain = document.getHeader().getSender().getCredential().getDomain();
        // 外部カタログアカウントID
        String catalogSystemId = document.getHeader().getSender().getCredential().getIdentity().getValue();

        // 外部カタログマスタ抽出
        return externalCatalogDataAccess.findByCatalogSystemId(buyerCompanyCode, supplierCode, catalogSystemDomain,
                catalogSystemId);
    }

    /**
     * 取引先の認証
     *
     * @param sharedSecret パスワード
     * @param externalCatalog 外部カタログ
     */
    private void authenticate(String sharedSecret, ExternalCatalogMaster externalCatalog) {

        // A missing catalog master (no match for company, supplier, domain and identity) and a
        // wrong shared secret throw the same message. The comparison is exact and case-sensitive.
        if (externalCatalog == null || !externalCatalog.getCatalogSystemPassword().equals(sharedSecret)) {
            throw new RuntimeException("取引先の認証失敗しました。");
        }
    }

    /**
     * buyerCookieの検証
     *
     * @param session セッション
     * @param document チェックアウトXML
     *
     * @return buyerCookieとマッチする外部カタログ
     */
    private ExternalCatalogInfo validateBuyerCookie(HttpSession session, PunchOutOrderMessageDocument document) {

        // カタログ種別
        String catalogSystemDomain = document.getHeader().getSender().getCredential().getDomain();
        // 外部カタログアカウントID
        String catalogSystemId = document.getHeader().getSender().getCredential().getIdentity().getValue();

        // 外部カタログIDを特定
        String externalCatalogId = externalCatalogDataAccess.findExternalCatalogId(catalogSystemDomain, catalogSystemId);

        // An unknown sender domain and identity fail before the session is locked.
        if (externalCatalogId == null) {
            throw new RuntimeException("取引先の認証失敗しました。");
        }

        // The map under ACTIVE_BUYER_COOKIE must already be in the session, keyed by external
        // catalog ID; without it, every checkout from that session is rejected.
        synchronized (session) {
            Map<String, ExternalCatalogInfo> buyerCookieMap =
                    (Map<String, ExternalCatalogInfo>) session.getAttribute(ExternalCatalogConstants.ACTIVE_BUYER_COOKIE);
            if (buyerCookieMap == null) {
                throw new RuntimeException("無効なBuyerCookieです。");
            }

            // A missing map entry and an entry without a cookie are both treated as an invalid
            // cookie.
            ExternalCatalogInfo buyerInfo = buyerCookieMap.get(externalCatalogId);
            String buyerCookie = buyerInfo == null ? null : buyerInfo.getBuyerCookie();
            if (buyerCookie == null) {
                throw new RuntimeException("無効なBuyerCookieです。");
            }

            // The cookie echoed in the order message must equal the stored one exactly, which ties
            // the message to the buyer who opened the catalog.
            if (!buyerCookie.equals(document.getMessage().getPunchOutOrderMessage().getBuyerCookie().getValue())) {
                throw new RuntimeException("無効なBuyerCookieです。");
            }

            // The returned info supplies the buyer company, section and item code used by every
            // later lookup.
            return buyerInfo;
        }
    }

    /**
     * 注文明細ItemをCatalogPurReq型に変換する。
     *
     * @param itemIn 注文明細Item
     * @param externalCatalogInfo 外部カタログ
     *
     * @return CatalogPurReq
     */
    private CatalogPurReq convertToCatalogPurReq(ItemIn itemIn, ExternalCatalogInfo externalCatalogInfo) {

        // The result starts from the purchase price master record and overwrites it with catalog
        // values. It relies on masterExistCheck having passed, because the price master fetched
        // below is dereferenced without a null check.
        CatalogPurReq catalogPurReq = new CatalogPurReq();

        // 価格マスタ情報を取得
        PriceArticle priceArticle = masterUtil.getPurPriceInfo(itemIn.getSupplierId().getValue(),
                externalCatalogInfo.getBuyerCompanyCode(),
                externalCatalogInfo.getItemCode(),
                externalCatalogInfo.getBuyerSectionCode());

        // 税区分（Taxタグの税コード）
        priceArticle.getTaxCalculationInd().getTaxInd().setTaxInd(itemIn.getItemDetail().getTaxCode());

        // 軽減税率対象（税区分「1」）の場合は税区分「8」を設定する
        if (amountUtil.getValueAddedTaxReliefExistByDate(AppUtil.getSysDate())) {
            // The item's tax code is kept unless a reduced-tax rule exists on the system date and
            // the tax class is "1", in which case the tax indicator becomes "8".
            String taxClass = itemIn.getItemDetail().getTaxClass();
            if (StringUtils.isNotBlank(taxClass) && "1".equals(taxClass)) {
                priceArticle.getTaxCalculationInd().getTaxInd().setTaxInd("8");
            }
        }
        // URL情報
        priceArticle.setRefUrl(itemIn.getItemDetail().getUrl().getValue());
        // 標準納入日数
        priceArticle.getStandardDelivDayCount().getStandardDelivDayCount().setDayCount(itemIn.getItemDetail().getLeadTime().getValue());

        // The unit price string from the message replaces the master buy price; it is set again
        // further down with the same value.
        priceArticle.getBuyPrice().getAmount().setAmount(itemIn.getItemDetail().getUnitPrice().getMoney().getValue());

        PriceArticleIdentify priceArticleIdentify = new PriceArticleIdentify();
        priceArticleIdentify.setBuyerCompanyCd(externalCatalogInfo.getBuyerCompanyCode());
        priceArticleIdentify.setBuyerSectionCd(externalCatalogInfo.getBuyerSectionCode());
        // The real item code is the supplier part ID, while the dummy item code keeps the
        // catalog's master item code; isSingleCurrency later looks prices up by the dummy code.
        priceArticleIdentify.setItemCd(itemIn.getItemId().getSupplierPartId().getValue());
        priceArticleIdentify.setSupCd(itemIn.getSupplierId().getValue());
        priceArticleIdentify.setDummyItemCd(externalCatalogInfo.getItemCode());

        priceArticle.setPriceArticleIdentify(priceArticleIdentify);

        priceArticle.getBuyPrice().getAmount().setAmount(itemIn.getItemDetail().getUnitPrice().getMoney().getValue());

        catalogPurReq.setPriceArticle(priceArticle);
        
        // カタログフラグに応じて価格作成フラグを設定
        if ("0".equals(catalogPurReq.getPriceArticle().getCatalogFlg())) {
            catalogPurReq.getPriceCreateFlg().setPriceCreateFlg("1");
        }else if ("1".equals(catalogPurReq.getPriceArticle().getCatalogFlg())) {
            catalogPurReq.getPriceCreateFlg().setPriceCreateFlg("2");
        } else {
        	catalogPurReq.getPriceArticle().setCatalogInd("0");
        }

        // ユーザ言語情報の取得及び設定
        User user = masterUtil.getBuyerUserLanguageInfoByCompanyAndSectioncd(priceArticleIdentify.getBuyerCompanyCd()
                , priceArticle.getBuyUser().getBuyUser().getUserID());
        if (user != null) {
            priceArticle.getBuyUser().getBuyUser().setUserName(user.getUserName());
        }

        // 品名言語情報の取得及び設定
        Item item = masterUtil.getItemLanguageInfo(externalCatalogInfo.getItemCode());
        if (item != null) {
            priceArticle.setItem(item);
        } else {
            item = priceArticle.getItem();
        }

        // The item code and name are overwritten with the supplier part ID and short name from the
        // message, whichever item object was chosen above.
        item.setItemCompanyCd(externalCatalogInfo.getBuyerCompanyCode());
        item.setItemCd(itemIn.getItemId().getSupplierPartId().getValue());

        // 品名
        item.setItemName(itemIn.getItemDetail().getDescription().getShortName().getValue());

        // 型式
        if (itemIn.getItemDetail().getManufacturerPartID() != null && itemIn.getItemDetail().getManufacturerPartID().getValue() != null) {
            // The model number is replaced only when the message carries one; otherwise the master
            // value stays.
            item.setKatashiki(itemIn.getItemDetail().getManufacturerPartID().getValue());
        }

        // 品区分マスタ言語情報の取得及び設定
        String itemClassL = "";
        String itemClassM = "";
        String itemClassS = "";

        if (item != null) {
            itemClassL = item.getItemClass().getItemClassL();
            itemClassM = item.getItemClass().getItemClassM();
            itemClassS = item.getItemClass().getItemClassS();
        }

        // The item class names are looked up from the class codes of the chosen item; the codes
        // themselves are unchanged.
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

        // 科目情報の取得及び設定
        Subject subject = masterUtil.getSubjectInfoByItem(externalCatalogInfo.getItemCode());
        if (null != subject) {
            catalogPurReq.setSubject(subject);
        }

        // 取引先コード・取引先名称情報の取得及び設定
        priceArticle.getSupplierFrom().setSupCompanyCd(externalCatalogInfo.getBuyerCompanyCode());
        priceArticle.getSupplierFrom().setSupCd(itemIn.getSupplierId().getValue());
        SupplierFrom supplierFrom = masterUtil.getSupplierLanguageInfo(priceArticleIdentify.getSupCd());

        if (supplierFrom != null) {
            priceArticle.getSupplierFrom().getSupplierName().setSupplierName(supplierFrom.getSupplierName().getSupplierName());
            priceArticle.getSupplierFrom().getSupplierName().setSupplierAbbrName(supplierFrom.getSupplierName().getSupplierAbbrName());
            catalogPurReq.getAmountMng().getCurrency().setCurrencyCd(supplierFrom.getCurrency().getCurrencyCd());
        }

        // 税区分（カタログの税コードより設定済み）
        String taxInd = priceArticle.getTaxCalculationInd().getTaxInd().getTaxInd();

        // 税率の取得
        BigDecimal taxRate = amountUtil.getTaxRateByTaxInd(taxInd, AppUtil.getSysDate());

        catalogPurReq.getAmountMng().getTaxRate().setTaxRate(taxRate);

        // メーカー名情報の取得および設定
         if (itemIn.getItemDetail().getManufacturerName() != null && itemIn.getItemDetail().getManufacturerName().getValue() != null)
         {
             catalogPurReq.getPriceArticle().getItem().getManufact().setManufactName(itemIn.getItemDetail().getManufacturerName().getValue());
         }
         else
         {
             // The manufacturer name comes only from the message, or is empty; the code below is
             // cleared in every case.
             catalogPurReq.getPriceArticle().getItem().getManufact().setManufactName("");
         }
        // メーカーコードをクリア
          catalogPurReq.getPriceArticle().getItem().getManufact().setManufactCd("");

        // 通貨記号情報の取得および設定
        String currencyPriceMark = AppUtil.getCurrencyMarkByCurrencyCd(catalogPurReq.getPriceArticle().getSupplierFrom().getCurrency().getCurrencyCd());

        if (currencyPriceMark != null) {
            catalogPurReq.getPriceArticle().getSupplierFrom().getCurrency().setCurrencyMark(currencyPriceMark);
        }

        // 単位マスタ言語情報の取得及び設定
        String unitCd = "";

        if (item != null)
        {
            unitCd = item.getUnit().getUnitCd();
        }

        // The unit code comes from the chosen item; only the unit name depends on the master
        // lookup.
        Unit unit = masterUtil.getUnitLanguageInfo(unitCd);
        catalogPurReq.getPriceArticle().getItem().getUnit().setUnitCd(unitCd);

        if (unit != null) {
            catalogPurReq.getPriceArticle().getItem().getUnit().setUnitName(unit.getUnitName());
        }

        // 購買会社情報の取得及び設定
        Company company = masterUtil.getCompanyInfo(priceArticleIdentify.getBuyerCompanyCd());

        catalogPurReq.getPriceArticle().getItem().setItemCompanyCd(priceArticleIdentify.getBuyerCompanyCd());
        catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().getCompany().setCompanyCd(priceArticleIdentify.getBuyerCompanyCd());
        if (company != null) {
            catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().getCompany().setCompanyName(company.getCompanyName());
        }

        // 購買部門マスタ言語情報の取得及び設定
        Section section = masterUtil.getSectionLanguageInfoByCompanyAndSectioncd(priceArticleIdentify.getBuyerCompanyCd(),
                priceArticleIdentify.getBuyerSectionCd());
        catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().setSectionCd(priceArticleIdentify.getBuyerSectionCd());

        if (section != null) {
            catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().setSectionName(section.getSectionName());
        }

        // 納入場所マスタ言語情報の取得及び設定
        String sectionPlaceCd = "";

        if (section != null)
        {
        	// The delivery place is the default of the buyer section; it stays empty when no
        	// section record is found.
        	sectionPlaceCd = section.getSectionPlace().getSectionPlaceCd();
        }

        SectionPlace sectionPlace = masterUtil.getSectionPlaceLanguageInfo(priceArticleIdentify.getBuyerCompanyCd(), sectionPlaceCd);
        catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().getSectionPlace().setSectionPlaceCd(sectionPlaceCd);
        if (sectionPlace != null) {
            catalogPurReq.getPriceArticle().getBuyUser().getBuyUser().getSection().getSectionPlace().setSectionPlaceName(sectionPlace.getSectionPlaceName());
        }

        // 購買依頼数量
        if (priceArticle != null && priceArticle.getMinCustVol().getMinCustVol().isNotEmpty()) {
            catalogPurReq.getHopeVol().getHopeVol().setVol(itemIn.getQuantity());
        } else {
            catalogPurReq.getHopeVol().getHopeVol().setVol("1");
        }

        // 依頼金額
        BigDecimal buyPrice = BigDecimal.ZERO;
        if (priceArticle != null) {
            // The request amount is the message's unit price times the volume, done in BigDecimal.
            // Example: "1200.50" and "3" give "3601.50".
            buyPrice = new BigDecimal(itemIn.getItemDetail().getUnitPrice().getMoney().getValue());
        }
        BigDecimal vol = new BigDecimal(catalogPurReq.getHopeVol().getHopeVol().getVol());

        catalogPurReq.getReqAmount().setAmount(buyPrice.multiply(vol).toString());

        // 換算レートの取得及び設定
        String currencyCd = catalogPurReq.getPriceArticle().getSupplierFrom().getCurrency().getCurrencyCd();
        // With no rate for the currency on the system date, zero is used instead of failing.
        BigDecimal cnvrate = amountUtil.getRateByCurrency(currencyCd, AppUtil.getSysDate());
        if (cnvrate == null)
        {
            cnvrate = BigDecimal.ZERO;
        }

        // 金額計算
        String multiplyAmount = amountUtil.calculateAmount(String.valueOf(buyPrice), String.valueOf(vol), currencyCd);

        // 会社通貨換算の金額数算出
        BigDecimal cnvAmount =  amountUtil.convertSlipAmountToCompanyAmount(cnvrate, new BigDecimal(multiplyAmount));
        if (null != cnvAmount) {
            catalogPurReq.getCnvAmount().getCnvAmount().setAmount(String.valueOf(cnvAmount));
        }

        // 外部カタログ入力情報の設定
        String purReqNo = catalogPurReq.getPurReqNo().getPurReqNo();
        ExternalCatalogDataList externalCatalogDataList = createExternalCatalogList(itemIn, purReqNo, externalCatalogInfo.getItemCode());
        catalogPurReq.setExternalCatalogDataList(externalCatalogDataList);

        // 希望納入予定日
        catalogPurReq.getHopeDlvEst().getHopeDlvEst().setDateOfymd(itemIn.getItemDetail().getDeliveryDate());

        // 納期緑フラグをセット
        priceArticle.setGreenFlg("1");
        // 追加フラグをセット
        priceArticleIdentify.setIsAddedFlag(true);
        return catalogPurReq;
    }

    /**
     * 外部カタログ入力情報を作成
     *
     * @param itemIn 注文明細Item
     * @param purReqNo 購買依頼No.
     * @param dummyItemCode ダミー品名コード
     *
     * @return 外部カタログ入力情報
     */
    private ExternalCatalogDataList createExternalCatalogList(ItemIn itemIn, String purReqNo, String dummyItemCode) {

        // Fixed keys come first, then the dummy item code, then every extended extrinsic; only
        // display1 to display5 are created with true.
        List<ExternalCatalogData> list = new ArrayList<>();

        // 外部カタログ入力情報の設定（ItemDetailから取得）
        list.add(new ExternalCatalogData(purReqNo, "leadTime", itemIn.getItemDetail().getLeadTime().getValue(), false));
        list.add(new ExternalCatalogData(purReqNo, "taxCode", itemIn.getItemDetail().getTaxCode(), false));
        list.add(new ExternalCatalogData(purReqNo, "deliveryDate", itemIn.getItemDetail().getDeliveryDate(), false));
        list.add(new ExternalCatalogData(purReqNo, "url", itemIn.getItemDetail().getUrl().getValue(), false));
        list.add(new ExternalCatalogData(purReqNo, "imageUrl", itemIn.getItemDetail().getImageUrl(), false));
        list.add(new ExternalCatalogData(purReqNo, "display1", itemIn.getItemDetail().getDisplay1(), true));
        list.add(new ExternalCatalogData(purReqNo, "display2", itemIn.getItemDetail().getDisplay2(), true));
        list.add(new ExternalCatalogData(purReqNo, "display3", itemIn.getItemDetail().getDisplay3(), true));
        list.add(new ExternalCatalogData(purReqNo, "display4", itemIn.getItemDetail().getDisplay4(), true));
        list.add(new ExternalCatalogData(purReqNo, "display5", itemIn.getItemDetail().getDisplay5(), true));

        // 外部カタログ入力情報の設定（ダミー品名コード）
        list.add(new ExternalCatalogData(purReqNo, "dummyItemCode", dummyItemCode, false));

        // 外部カタログ入力情報の設定（ExtendedExtrinsics）
        for (Extrinsic extrinsic : itemIn.getItemDetail().getExtendedExtrinsics()) {
            // Extrinsic names are used as keys unchanged, so a name equal to a fixed key produces
            // a second entry with that key.
            list.add(new ExternalCatalogData(purReqNo, extrinsic.getName(), extrinsic.getValue(), false));
        }

        return new ExternalCatalogDataList(list);
    }

    /**
     * すべての取引先通貨が同一か判断する。
     *
     * @param catalogPurReq 現在追加しようとしている明細
     * @param checkouts 追加済みの明細（今回のチェックアウトで追加した明細を含む）
     * @return trueの場合は問題なし。
     */
    private boolean isSingleCurrency(CatalogPurReq catalogPurReq, List<CatalogPurReq> checkouts){

        // カートの存在チェック
        Cart cart = (Cart) AppUtil.getSessionAttribute("shoppingCart");
        // With no cart and no earlier checkouts, any currency is accepted.
        if (cart == null && (checkouts == null || checkouts.size() == 0)) {
            return true;
        }

        // 追加しようとしている明細の取引先通貨情報を取得
        PriceArticleIdentify priceArticleIdentify = catalogPurReq.getPriceArticle().getPriceArticleIdentify();

        // 存在チェックも行っているため null は無いはずだが・・・
        PriceArticle priceArticle = masterUtil.getPurPriceInfo(priceArticleIdentify.getSupCd(),
                priceArticleIdentify.getBuyerCompanyCd(),
                priceArticleIdentify.getDummyItemCd() ,
                priceArticleIdentify.getBuyerSectionCd());

        // If the price master is missing, the currency stays empty and any existing line that has
        // a currency will mismatch.
        String currencyCd = "";

        if (priceArticle != null)
        {
            currencyCd = priceArticle.getSupplierFrom().getCurrency().getCurrencyCd();
        }

        // チェックアウト済みの明細の通貨を確認
        if(checkouts != null){

            // Each existing line's currency is fetched again from the price master by its dummy
            // item code; lines whose master is gone are skipped.
            for(CatalogPurReq catalog: checkouts){

                // 品名コード
                PriceArticleIdentify existPriceArticleIdentify = catalog.getPriceArticle().getPriceArticleIdentify();

                // ダミーコードを使う
                String itemCd = existPriceArticleIdentify.getDummyItemCd();

                PriceArticle existPriceArticle = masterUtil.getPurPriceInfo(existPriceArticleIdentify.getSupCd(),
                                                                        existPriceArticleIdentify.getBuyerCompanyCd(),
                                                                        itemCd,
                                                                        existPriceArticleIdentify.getBuyerSectionCd());

                if (existPriceArticle != null && !currencyCd.equals(existPriceArticle.getSupplierFrom().getCurrency().getCurrencyCd())) {
                    // 通貨単位が異なるためエラーメッセージを設定。
                    MessageUtil.setErrorMessage("E214");
                    return false;
                }
            }
        }

        // カート内の先頭の明細の通貨と同一か確認する
        List<PriceArticleIdentify> priceArticleList = cart == null ? null : cart.getPriceArticleIdentifyList();
        // Only the first cart line is compared, so this check relies on every line already in the
        // cart sharing one currency.
        if (priceArticleList != null && priceArticleList.size() != 0) {

            PriceArticleIdentify existPriceArticleIdentify = priceArticleList.get(0);

            // ダミー品をもっている場合はダミーコードを使う
            String itemCd = null;

            // Regular cart lines have no dummy code, so their own item code is used for the
            // lookup.
            if (StringUtils.isBlank(existPriceArticleIdentify.getDummyItemCd())) {
                itemCd = existPriceArticleIdentify.getItemCd();
            }
            else {
                itemCd = existPriceArticleIdentify.getDummyItemCd();
            }

            PriceArticle existPriceArticle = masterUtil.getPurPriceInfo(existPriceArticleIdentify.getSupCd(),
                    existPriceArticleIdentify.getBuyerCompanyCd(),
                    itemCd,
                    existPriceArticleIdentify.getBuyerSectionCd());


            // If the first cart line's price master is missing, the check falls through and
            // passes.
            if (existPriceArticle != null) {

                String existCurrencyCd = existPriceArticle.getSupplierFrom().getCurrency().getCurrencyCd();
                return currencyCd.equals(existCurrencyCd);
            }
        }
        return true;
    }

}
