/*
 * Starts the Spring Boot application. It scans components under both external.catalog and fw, and
 * registers MyBatis mapper interfaces from the two dataaccess packages.
 */
package external.catalog;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 外部カタログ（PunchOut）アプリケーションの起動クラスです。
 */
@SpringBootApplication(scanBasePackages = { "external.catalog", "fw" })
@MapperScan({ "external.catalog.dataaccess", "fw.dataaccess" })
public class ExternalCatalogApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExternalCatalogApplication.class, args);
	}

}
